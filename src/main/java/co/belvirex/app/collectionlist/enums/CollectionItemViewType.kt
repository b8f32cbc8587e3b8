package co.belvirex.app.collectionlist.enums

/**
 * CollectionItemViewType:
 * Enumerator that indicates the view type of the item to be displayed in the collection list
 *
 *  @property value the type identifier.
 *
 */
enum class CollectionItemViewType(val value: Int) {
    /**
     * Each value identifies one view type, so entries must never share a number.
     */
    HEADER(0),
    ITEM(1)
}

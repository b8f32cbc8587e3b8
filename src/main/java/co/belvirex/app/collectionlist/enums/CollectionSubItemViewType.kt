package co.belvirex.app.collectionlist.enums

/**
 * CollectionSubItemViewType:
 * Enumerator that indicates the view type of the item to be displayed in the collection sub-item list
 *
 * @property value the type identifier.
 *
 */
enum class CollectionSubItemViewType(val value: Int) {
    /**
     * Each value identifies one view type, so entries must never share a number.
     */
    HEADER(0),
    ITEM(1)
}

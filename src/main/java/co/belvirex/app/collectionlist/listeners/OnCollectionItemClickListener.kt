package co.belvirex.app.collectionlist.listeners

import co.belvirex.app.collectionlist.CollectionItem

/**
 * OnCollectionItemClickListener:
 * Interface definition for a callback to be invoked when a collection item is clicked.
 *
 */
interface OnCollectionItemClickListener {
    /**
     * Called when a collection item has been clicked.
     *
     * @param collectionItem the object pojo with the availables values to display in the collection list.
     *
     */
    fun onCollectionItemClick(collectionItem: CollectionItem)
}

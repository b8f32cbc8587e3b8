package co.belvirex.app.collectionlist

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.NavigationItem

/**
 * One entry of the collection list or of a sub-categories list: a collection, the settings' navigation item it
 * comes from (if any) and the image of the collection's first product (if loaded).
 */
data class CollectionItem(
    val belvirexCollection: BelvirexCollection,
    val navigationItem: NavigationItem? = null,
    val imageUrl: String? = null,
) {
    val collection: BelvirexCollection
        get() = belvirexCollection

    val title: String?
        get() = navigationItem?.title?.takeIf { it.isNotBlank() } ?: belvirexCollection.title

    val productImageUrl: String?
        get() = imageUrl
}

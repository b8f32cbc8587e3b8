package co.belvirex.app.collectionlist.pokos

import co.belvirex.app.collectionlist.CollectionItem

/**
 * CollectionSubItemsData
 *
 * Object pojo to hold the collection sub-items data.
 *
 * @property bannerUrl the sub-item's banner URL.
 * @property collectionItems the sub-item's main content list with all available information.
 *
 */
data class CollectionSubItemsData(
        var bannerUrl: String?,
        var collectionItems: List<CollectionItem>
)

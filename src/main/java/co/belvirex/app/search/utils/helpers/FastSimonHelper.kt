/*
 * Converts Fast Simon related categories into RelatedCategory models by loading their ids as
 * Shopify collections and copying each collection's id, display title and handle.
 */
package co.belvirex.app.search.utils.helpers

import co.belvirex.app.search.models.responses.fastSimon.FastSimonRelatedCategory
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.commondomain.models.RelatedCategory

object FastSimonHelper {
    private val shopifyCollectionsDataSource = ShopifyCollectionsDataSource

    suspend fun getRelatedCategories(fastSimonRelatedCategories: List<FastSimonRelatedCategory>?): List<RelatedCategory> {
        // Only the first eight entries count, and entries without an id are dropped after that
        // cut, so fewer than eight ids may remain.
        val collectionIds = fastSimonRelatedCategories
            ?.take(8)
            ?.mapNotNull { it.id }
        // Skips the collection lookup when no ids are left.
        if (collectionIds.isNullOrEmpty()) return emptyList()
        val categories = shopifyCollectionsDataSource.findCollectionsByIds(collectionIds)
            .map { collection ->
                RelatedCategory(
                    id = collection.id,
                    title = collection.displayTitle,
                    handle = collection.handle
                )
            }
        return categories
    }
}

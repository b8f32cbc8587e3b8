/*
 * `fetchPDPRecommendations` converts the raw id to a product id, queries the data source with an
 * intent, and removes the product itself from the result. `fetchDashboardRecommendations` takes
 * the first recently viewed product as the base and reuses the PDP call. It then removes every
 * viewed product. Failures are logged and turned into null, while coroutine cancellation is
 * rethrown so it still stops the caller.
 */
package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellationException

/**
 * Recommendations from the shop's Storefront API (its productRecommendations query): the products related to
 * (or complementing) a product. The dashboard has no product of its own, so its recommendations are those of
 * the product the shopper viewed last, without the products already viewed.
 */
class ProductRecommendationsRepository(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val logger: LogHelperInterface = LogHelper,
) : ProductRecommendationsRepositoryInterface {

    override suspend fun fetchPDPRecommendations(
        productId: String,
        slotId: String?,
        relationshipType: RelationshipType?
    ): List<Storefront.Product>? {
        return try {
            // The intent is the enum constant's name, such as "RELATED", not its lowercase
            // `value`. A null type means RELATED.
            val intent = (relationshipType ?: RelationshipType.RELATED).name
            // The results come back in the data source's order. Any result whose raw id equals the
            // requested `productId` is then removed.
            productsDataSource.findProductRecommendations(rawIdHelper.toProductId(productId), intent)
                .filterNot { rawIdHelper.rawId(it) == productId }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not logged and swallowed as an ordinary failure.
            throw e
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), "Failed to fetch recommendations for product $productId", e)
            // Null means the fetch failed, while an empty list means there was nothing to
            // recommend.
            null
        }
    }

    override suspend fun fetchDashboardRecommendations(
        slotId: String?,
        relationshipType: RelationshipType?
    ): List<Storefront.Product>? {
        val recentlyViewed = try {
            recentlyViewedRepository.getItems()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), "Failed to read the recently viewed products", e)
            return null
        }
        // The first recently viewed item is the base. With no viewed products the result is an
        // empty list, not null.
        val lastViewed = recentlyViewed.firstOrNull()?.product ?: return emptyList()
        val viewedIds = recentlyViewed.map { rawIdHelper.rawId(it.product) }.toSet()

        // A null from the PDP call passes through unchanged. Otherwise all viewed ids are removed;
        // the base product is already gone.
        return fetchPDPRecommendations(rawIdHelper.rawId(lastViewed), slotId, relationshipType)
            ?.filterNot { rawIdHelper.rawId(it) in viewedIds }
    }
}

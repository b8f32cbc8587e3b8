package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront

/**
 * Products of the store. Ids may be gids or raw numeric ids; lists come back in the order of the ids asked, without
 * the ids the store does not know.
 */
interface ProductsDataSourceInterface {

    /**
     * The products of [productIds] with the fields of product lists.
     *
     * @param requestImages every image of each product, not only the first (for image carousels).
     * @param ignoreSellingPlanMetafield leave out the subscription metafield ([ProductQueries.SELLING_PLAN_METAFIELD]).
     * @param useCache answer from the products fetched in the last minutes where possible (fewer requests while
     *   a search provider pages through the same products).
     * @param searchMode search results: sold-out products are left out unless the store shows them
     *   (themeOptions.displaySoldOutProducts).
     */
    suspend fun findProductsById(
        productIds: List<String>,
        requestImages: Boolean = false,
        ignoreSellingPlanMetafield: Boolean = false,
        useCache: Boolean = false,
        searchMode: Boolean = false
    ): List<Storefront.Product>

    /** [findProductsById] with each product's price range and compare-at price range. */
    suspend fun findProductsByIdWithPriceRanges(productIds: List<String>): List<Storefront.Product>

    /** One product with the fields of the product page and [metafields]; throws if the store has none with that id. */
    suspend fun findProductById(productId: String, metafields: List<Metafield> = emptyList()): Storefront.Product

    /** One product with the fields of the product page and [metafields]; throws if the store has none with that handle. */
    suspend fun findProductByHandle(handle: String, metafields: List<Metafield> = emptyList()): Storefront.Product

    /** One product with the fields of the product page and its media (videos included). */
    suspend fun getExtendedProduct(productId: String): Storefront.Product

    /** The products Shopify recommends beside [productId]: [intent] "RELATED" (default) or "COMPLEMENTARY". */
    suspend fun findProductRecommendations(productId: String, intent: String = "RELATED"): List<Storefront.Product>
}

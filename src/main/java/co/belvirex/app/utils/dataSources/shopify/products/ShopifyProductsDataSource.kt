/*
 * Fetches store products through the Storefront API, turning raw or gid ids into product gids with
 * rawIdHelper and building every query with ProductQueries. List lookups go through fetchByIds,
 * which splits ids into requests of at most MAX_IDS_PER_QUERY, keeps each fetched product in a
 * shared five-minute cache and returns products in the order of the ids asked. Single-product
 * lookups throw NullDataException when the answer holds no product.
 */
package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.extensions.shopify.isAvailableForSale
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** The store's products through the Storefront API ([ShopifyHelper]); see [ProductsDataSourceInterface]. */
object ShopifyProductsDataSource : ProductsDataSourceInterface {

    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper
    private val configuration: BelvirexConfigurationInterface = BelvirexConfiguration

    /** How long a product fetched for a list may be reused ([findProductsById] with useCache). */
    private val cacheLifetimeMillis = TimeUnit.MINUTES.toMillis(5)
    /**
     * Keyed by product gid plus the suffix built in fetchByIds, so one product fetched with
     * another field set is a separate entry.
     */
    private val cache = ConcurrentHashMap<String, CachedProduct>()

    private class CachedProduct(val product: Storefront.Product, val fetchedAt: Long)

    override suspend fun findProductsById(
        productIds: List<String>,
        requestImages: Boolean,
        ignoreSellingPlanMetafield: Boolean,
        useCache: Boolean,
        searchMode: Boolean
    ): List<Storefront.Product> {
        val metafields = if (ignoreSellingPlanMetafield) emptyList() else listOf(ProductQueries.SELLING_PLAN_METAFIELD)
        val products = fetchByIds(productIds, requestImages, includePriceRanges = false, metafields, useCache)
        // With no theme options, sold-out products are shown.
        val showSoldOut = configuration.themeOptions?.displaySoldOutProducts ?: true
        return if (searchMode && !showSoldOut) products.filter { it.isAvailableForSale() } else products
    }

    override suspend fun findProductsByIdWithPriceRanges(productIds: List<String>): List<Storefront.Product> =
        fetchByIds(productIds, requestImages = false, includePriceRanges = true, metafields = emptyList(), useCache = false)

    override suspend fun findProductById(productId: String, metafields: List<Metafield>): Storefront.Product {
        val query = ProductQueries.productByIdQuery(rawIdHelper.toProductId(productId), metafields)
        return shopifyHelper.performQuery(query).product
            ?: throw AsyncException.NullDataException("The store has no product $productId")
    }

    override suspend fun findProductByHandle(handle: String, metafields: List<Metafield>): Storefront.Product {
        val query = ProductQueries.productByHandleQuery(handle, metafields)
        return shopifyHelper.performQuery(query).product
            ?: throw AsyncException.NullDataException("The store has no product with handle \"$handle\"")
    }

    override suspend fun getExtendedProduct(productId: String): Storefront.Product {
        val query = ProductQueries.extendedProductQuery(rawIdHelper.toProductId(productId))
        return shopifyHelper.performQuery(query).product
            ?: throw AsyncException.NullDataException("The store has no product $productId")
    }

    override suspend fun findProductRecommendations(productId: String, intent: String): List<Storefront.Product> {
        // The intent is upper-cased first, so "related" matches RELATED; any text the enum does
        // not know throws before a request is sent.
        val recommendationIntent = Storefront.ProductRecommendationIntent.fromGraphQl(intent.uppercase())
            ?.takeIf { it != Storefront.ProductRecommendationIntent.UNKNOWN_VALUE }
            ?: throw IllegalArgumentException("Unknown recommendation intent \"$intent\"")
        val query = ProductQueries.productRecommendationsQuery(rawIdHelper.toProductId(productId), recommendationIntent)
        // A null list gives an empty result, and null entries are dropped.
        return shopifyHelper.performQuery(query).productRecommendations.orEmpty().filterNotNull()
    }

    /** The products of [productIds] in their order, [ProductQueries.MAX_IDS_PER_QUERY] ids per request. */
    private suspend fun fetchByIds(
        productIds: List<String>,
        requestImages: Boolean,
        includePriceRanges: Boolean,
        metafields: List<Metafield>,
        useCache: Boolean
    ): List<Storefront.Product> {
        val ids = productIds.map { rawIdHelper.toProductId(it) }
        // An empty id list returns at once, before the cache is touched or a request is sent.
        if (ids.isEmpty()) return emptyList()
        // The suffix holds the flags and metafield aliases, so a product cached without images is
        // never returned to a caller that asked for all images.
        val cacheKeySuffix = "|$requestImages|$includePriceRanges|${metafields.joinToString(",") { it.alias }}"
        val now = System.currentTimeMillis()
        val found = HashMap<String, Storefront.Product>()
        // Expired entries are dropped on every call, even when useCache is false, because every
        // fetch below writes to the cache.
        cache.entries.removeIf { now - it.value.fetchedAt >= cacheLifetimeMillis }
        if (useCache) {
            ids.forEach { id ->
                cache[id + cacheKeySuffix]?.takeIf { now - it.fetchedAt < cacheLifetimeMillis }?.let { found[id] = it.product }
            }
        }
        // Ids are sent once each, and only those the cache did not answer; for example, 600
        // missing ids make three requests of 250, 250 and 100.
        ids.distinct().filterNot { it in found }.chunked(ProductQueries.MAX_IDS_PER_QUERY).forEach { chunk ->
            val query = ProductQueries.productsByIdsQuery(chunk, requestImages, includePriceRanges, metafields)
            // Ids the store does not know come back as null or non-product nodes and are dropped
            // here.
            shopifyHelper.performQuery(query).nodes.orEmpty()
                .filterIsInstance<Storefront.Product>()
                .forEach { product ->
                    val id = product.id.toString()
                    // The lookup at the end only finds this product if its id string matches the
                    // gid form produced by toProductId.
                    found[id] = product
                    // Stamped with the time the call began, so the product expires up to one
                    // request's duration early.
                    cache[id + cacheKeySuffix] = CachedProduct(product, now)
                }
        }
        // Results follow the input order: a repeated id yields the product twice, and unknown ids
        // are left out.
        return ids.mapNotNull { found[it] }
    }
}

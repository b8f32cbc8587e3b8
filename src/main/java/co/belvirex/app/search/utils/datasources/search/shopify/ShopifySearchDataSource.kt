/*
 * Runs product searches against the Shopify Storefront API and pages through the results with a
 * cursor kept between calls. Both public search methods pass to performSearch, which checks the
 * feature flag, builds a query through the injected searchQueryBuilder, runs it with
 * shopifyHelper, keeps only Product nodes and stores the next page's cursor. The cursor lives in
 * the companion object, so every instance shares it. A call with nextPage false resets it, and
 * later calls with nextPage true continue from where the last one stopped.
 */
package co.belvirex.app.search.utils.datasources.search.shopify

import android.net.Uri
import co.belvirex.app.search.models.sort.ShopifySearchSortOption
import co.belvirex.app.search.utils.datasources.filter.shopify.toShopifyFilters
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

class ShopifySearchDataSource @Inject constructor(
    private val logger: LogHelperInterface,
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val shopifyHelper: ShopifyHelperInterface,
    private val searchQueryBuilder: (
       query: String?,
       displaySoldOut: Boolean,
       perPage: Int,
       filters: ImmutableList<Storefront.ProductFilter?>,
       cursor: String?,
       isBackfillingProducts: Boolean,
       sortKey: Storefront.SearchSortKeys?,
       reverse: Boolean
    ) -> Storefront.QueryRootQuery,
) : SearchDataSourceInterface {
    companion object {
        /**
         * Shared by all instances of this class; a null or blank value means there is no further
         * page.
         */
        private var cursor: String? = null
        private val canFetchMoreProducts get() = !cursor.isNullOrBlank()
        private const val IS_AUTOCOMPLETE_AVAILABLE = true
        const val PAGE_SIZE = 8
    }

    override val supportsSearchTermRedirect: Boolean
        get() = false
    /**
     * Autocomplete is reported as available, while search-term redirects are not, and
     * fetchRedirect returns null.
     */
    override val isAutoCompleteAvailable: Boolean = IS_AUTOCOMPLETE_AVAILABLE
    fun isEnabled() = launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled()
    val canFetchMoreProducts: Boolean get() = Companion.canFetchMoreProducts
    /**
     * The Boolean in the result says whether another page can be fetched; it is read after
     * performSearch has updated the cursor.
     */
    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        val products = performSearch(filterQuery, nextPage = nextPage, displaySoldOut = displaySoldOut)
        val productsAndRelatedCategories = ProductsAndRelatedCategories(products)
        return Pair(productsAndRelatedCategories, canFetchMoreProducts)
    }

    override suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        // No filter query is passed here, so no filters apply, sort falls back to RELEVANCE
        // without reversal, and displaySoldOut keeps its default of false.
        val products = performSearch(filterQuery = null, searchTerm = searchTerm, nextPage = nextPage)
        val productsAndRelatedCategories = ProductsAndRelatedCategories(products)
        return Pair(productsAndRelatedCategories, canFetchMoreProducts)
    }

    private suspend fun performSearch(
        filterQuery: FilterQuery.Search?,
        searchTerm: String? = filterQuery?.query,
        nextPage: Boolean,
        displaySoldOut: Boolean = false,
    ): List<Storefront.Product> {
        // Throws instead of returning an empty list, so callers should check isEnabled first.
        if (!isEnabled()) throw FeatureException.InvalidSearchException("invoked shopify search data source when it is disabled")
        // Asking for a next page after the last one returns an empty list without running a query.
        if (nextPage && !canFetchMoreProducts) return emptyList()
        val queryRoot = try {
            // A fresh search clears the shared cursor so the query starts at the first page.
            if (!nextPage) cursor = null
            val searchSortOption = filterQuery?.sortOption as? ShopifySearchSortOption
            // A null search term becomes an empty query string.
            val query = searchTerm ?: ""
            // Each filter category may expand into several Shopify filters, and flatMap merges
            // them into one list.
            val filterCategories = filterQuery?.filterCategories?.flatMap {
                it.toShopifyFilters()
            }?.toPersistentList() ?: persistentListOf()
            // Captured before the query runs, so the builder gets the cursor left by the previous
            // page.
            val currentCursor = cursor
            val sortKey = searchSortOption?.sortKey ?: Storefront.SearchSortKeys.RELEVANCE
            val isBackfillingProducts = true
            val isReverse = searchSortOption?.isReverse.orFalse()
            searchQueryBuilder(
                query,
                displaySoldOut,
                PAGE_SIZE,
                filterCategories,
                currentCursor,
                isBackfillingProducts,
                sortKey,
                isReverse
            ).let { shopifyHelper.performQuery(it) }
        } catch (e: Exception) {
            // The error is logged and rethrown, so callers still receive the original exception.
            logger.logError(TAG, e.message, e)
            throw e
        }
        return try {
            // Search edges may hold nodes of other types; only those typed "Product" are kept and
            // cast.
            queryRoot.search.edges.filter { it.node.graphQlTypeName == "Product" }
                .map { it.node as Storefront.Product }
                .also {
                    // For example, hasNextPage true with an endCursor of "abc" stores "abc" for
                    // the next call, while hasNextPage false clears the cursor, so
                    // canFetchMoreProducts becomes false.
                    if (queryRoot.search.pageInfo.hasNextPage) {
                        cursor = queryRoot.search.pageInfo.endCursor
                    } else {
                        cursor = null
                    }
                }
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw e
        }
    }

    override suspend fun fetchRedirect(query: String): Uri? = null
}

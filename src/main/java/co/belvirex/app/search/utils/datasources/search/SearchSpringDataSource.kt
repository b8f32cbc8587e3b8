/*
 * Runs product searches against the SearchSpring API and turns the hits into Shopify products.
 * searchProducts calls performSearch, which sets the page counter and calls
 * getSearchSpringProductItems. That method sends category facets, sort parameters and configured
 * text filters to the service. The returned item uids are mapped to product ids and loaded through
 * ShopifyProductsDataSource. fetchRedirect is a separate call that only asks for a minimal
 * redirect response.
 */
package co.belvirex.app.search.utils.datasources.search

import android.net.Uri
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringProductItem
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringProductsResponse
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

/**
 * As a singleton, pageNum is shared by every caller, so a page sequence assumes one search runs at
 * a time.
 */
object SearchSpringDataSource : SearchDataSourceInterface {

    override val isAutoCompleteAvailable = false
    override val supportsSearchTermRedirect = true

    private val searchSpringService: SearchSpringService by lazy { SearchSpringHelper.service }

    /**
     * Page number sent to SearchSpring: 1 for a fresh search, then incremented on each next-page
     * call.
     */
    private var pageNum: Int = 1

    fun isEnabled(): Boolean {
        // A missing integration config counts as disabled.
        return SearchSpringHelper.integration?.enabled ?: false
    }

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?> {
        val products = performSearch(filterQuery, nextPage)
        // The second element is always null here; the redirect travels inside
        // ProductsAndRelatedCategories instead.
        return Pair(ProductsAndRelatedCategories(products = products.first, redirect = products.second), null)
    }

    /**
     * Perform search using SearchSpring API.
     * Returns Pair(products, redirectUrl)
     */
    private suspend fun performSearch(filterQuery: FilterQuery.Search, nextPage: Boolean): Pair<List<Storefront.Product>, String?> {
        // Example: a fresh search uses page 1, and two following nextPage calls request pages 2
        // and then 3.
        pageNum = if (nextPage) {
            pageNum.plus(1)
        } else {
            1
        }
        val pair = getSearchSpringProductItems(filterQuery)
        // Items with no uid are dropped, and the ids keep the order of the SearchSpring results.
        val productIds = pair.first.mapNotNull { item -> item.uid?.let { RawIdHelper.toProductId(it) } }
        // Skips the Shopify lookup when nothing matched.
        val products = if (productIds.isEmpty()) {
            emptyList()
        } else {
            ShopifyProductsDataSource.findProductsById(productIds)
        }
        return Pair(products, pair.second)
    }

    override suspend fun fetchRedirect(query: String): Uri? {
        val response: SearchSpringProductsResponse = searchSpringService.searchProducts(
            searchTerm = query,
            redirectResponse = SearchSpringService.Companion.RedirectResponseType.MINIMAL
        )

        // A missing or empty redirect gives null instead of a parsed Uri.
        return response.merchandising?.redirect?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
    }

    private suspend fun getSearchSpringProductItems(filterQuery: FilterQuery.Search): Pair<List<SearchSpringProductItem>, String?> {
        // Category filters
        val categoryFiltersMap: Map<String, List<String>> = SearchSpringHelper.buildCategoriesFiltersMap(filterQuery.filterCategories)

        // Sort → SearchSpring sort params
        val sortParamsMap: Map<String, String> = filterQuery.sortOption
            .takeIf { SearchSpringHelper.shouldSendSortOption(it as? SearchSpringSortOption) }
            ?.let { (it as? SearchSpringSortOption)?.toMap() }
            ?: emptyMap()

        val response = searchSpringService.searchProducts(
            page = pageNum,
            searchTerm = filterQuery.query,
            filter = getTextBasedCustomFilters(),
            sort = sortParamsMap,
            facets = RetrofitQueryMapMultiValues(categoryFiltersMap)
        )

        // Unlike fetchRedirect, this passes the redirect through as-is, even when it is empty.
        return Pair(response.results, response.merchandising?.redirect)
    }

    private fun getTextBasedCustomFilters(): Map<String, String> {
        // The filters come from the integration config, and a missing config passes null to the
        // helper.
        return SearchSpringHelper.buildCustomFiltersMap(SearchSpringHelper.integration?.textSearchOtherFilters)
    }
}

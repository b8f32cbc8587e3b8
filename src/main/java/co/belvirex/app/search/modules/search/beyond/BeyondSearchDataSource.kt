/*
 * Runs product search against the Beyond service with page-based paging, then loads the matching
 * products by raw id from the Shopify products data source. Both public search entry points go
 * through one private routine. That routine picks the page, builds the request through the helper
 * and maps the response into products plus related categories. The current and total page counts
 * are shared mutable state: each search updates them, and callers get back whether more pages
 * remain. Autocomplete and search-term redirects are not offered.
 */
package co.belvirex.app.search.modules.search.beyond

import android.net.Uri

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.services.beyond.BeyondService
import co.belvirex.multiplatform.services.beyond.models.RequestDataType
import co.belvirex.multiplatform.services.beyond.models.SearchResponse
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import javax.inject.Inject

import kotlin.math.ceil

class BeyondSearchDataSource @Inject constructor(
    private val beyondService: BeyondService?,
    private val shopifyProductsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface,
    private val beyondSearchIntegration: BeyondSearchIntegration?,
    private val beyondSearchHelper: BeyondSearchHelperInterface,
) : SearchDataSourceInterface {

    /**
     * Holds the page count from the last response. Because it starts equal to current, no further
     * page is reported before any search.
     */
    private var total = 1
    private var current = 1
    private val rowsPerPage = 16

    fun isEnabled() = beyondSearchIntegration?.enabled.orFalse()

    override val isAutoCompleteAvailable: Boolean = false

    override val supportsSearchTermRedirect: Boolean
        get() = false

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        val result =  performSearch(filterQuery, nextPage)
        val hasMorePages = current < total
        return Pair(result, hasMorePages)
    }

    override suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        val result = performSearch(FilterQuery.Search(searchTerm), nextPage)
        val hasMorePages = current < total
        return Pair(result, hasMorePages)
    }

    private suspend fun performSearch(filterQuery: FilterQuery.Search?, nextPage: Boolean): ProductsAndRelatedCategories {
        if (filterQuery == null) {
            return ProductsAndRelatedCategories()
        }

        // A next-page request increments current before using it, and any other request restarts
        // paging at page 1.
        val pageNumber = if (nextPage) {
            (current + 1).also { current = it }
        } else {
            current = 1
            current
        }

        val request = beyondSearchHelper.createSearchRequest(
            filterQuery,
            rowsPerPage,
            pageNumber,
            listOf(RequestDataType.Products, RequestDataType.TaxonomyFacets)
        )

        // With no service, the response is null, which gives an empty id list and a total of zero
        // pages.
        val response: SearchResponse? = beyondService?.search(request)

        val rawIds = response?.products?.map { rawIdHelper.toRawProductId(it.id) }.orEmpty()
        val products = shopifyProductsDataSource.findProductsById(rawIds)
        // For example, 33 results at 16 rows per page gives ceil(2.0625), which is 3 pages.
        total = ceil(response?.resultCount.orZero() / rowsPerPage.toFloat()).toInt()

        return ProductsAndRelatedCategories(products, beyondSearchHelper.toRelatedCategories(response))
    }

    override suspend fun fetchRedirect(query: String): Uri? = null
}

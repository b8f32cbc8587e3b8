/*
 * Runs product searches and autocomplete through a Nosto GraphQL service, then turns the returned
 * raw product ids into full products through the Shopify products data source. Both public search
 * methods go through performSearch, which builds the paging, filter and sort input, calls the
 * service and updates two paging counters. These counters persist on the instance, so a first-page
 * call (nextPage false) has to come before next-page calls. Autocomplete also turns keyword hits
 * into related categories.
 */
package co.belvirex.app.search.modules.search.nosto

import android.net.Uri
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.services.nosto.NostoService
import co.belvirex.multiplatform.services.nosto.models.SearchAutoCompleteQuery
import co.belvirex.multiplatform.services.nosto.models.SearchQuery
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject

class NostoSearch @Inject constructor(
    private val searchService: NostoService?,
    private val shopifyProductsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface,
    private val nostoSearchIntegration: NostoSearchIntegration?
) : SearchDataSourceInterface {

    /**
     * Offset for the next page: the running sum of each response's size since the last reset.
     */
    private var current = 0

    override val supportsSearchTermRedirect: Boolean = false

    /**
     * Total hit count from the latest response; compared with current to decide whether more pages
     * exist.
     */
    private var total = 0

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        val result = performSearch(
            filterQuery = filterQuery,
            searchTerm = filterQuery.query,
            nextPage = nextPage,
            autoComplete = false
        )
        // Example: two pages of 8 with a total of 20 leave current at 16, so hasNext is true; a
        // third page of 4 makes 20 < 20 false.
        val hasNext = current < total
        return Pair(result, hasNext)
    }

    override suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        val result = performSearch(
            filterQuery = null,
            searchTerm = searchTerm,
            nextPage = nextPage,
            autoComplete = true
        )
        val hasNext = current < total
        return Pair(result, hasNext)
    }

    override val isAutoCompleteAvailable: Boolean = true

    override suspend fun fetchRedirect(query: String): Uri? {
        return null
    }

    private suspend fun performSearch(
        filterQuery: FilterQuery.Search?,
        searchTerm: String? = filterQuery?.query.orEmpty(),
        nextPage: Boolean,
        autoComplete: Boolean
    ): ProductsAndRelatedCategories {
        // Without a service, the search returns an empty result and leaves the counters untouched,
        // so hasNext still reflects the previous session.
        searchService ?: return ProductsAndRelatedCategories()

        // A new search restarts the offset at zero, while next-page calls keep adding to the
        // running counters.
        if (!nextPage) {
            total = 0
            current = 0
        }

        val filters = filterQuery
            ?.filterCategories
            ?.map { category -> category.toInputSearchTopLevelFilter() }

        // When the integration is missing, sendFirstSort is false and the sort option list is
        // empty; a null result leaves sort out of the request.
        val sort = filterQuery?.sortOption.toInputSearchSortList(
            sendFirstSort = nostoSearchIntegration?.sendFirstSort.orFalse(),
            sortOptions = nostoSearchIntegration?.sortOptions.orEmpty()
        )

        // Each request asks for 8 hits from the running offset; missing filters or sort are marked
        // absent rather than sent as null.
        val products = InputSearchProducts(
            hitsPerPage = Optional.present(8),
            offset = Optional.present(current),
            filter = if (filters != null) Optional.present(filters) else Optional.absent(),
            sort = if (sort != null) Optional.present(sort) else Optional.absent()
        )

        val productIds: List<String>?
        val keywords: List<String>?

        if (!autoComplete) {
            val result = searchService.search(
                products = products,
                searchTerm = searchTerm
            )
            // A null response or nested field leaves current unchanged and sets total to 0, so
            // hasNext becomes false.
            current += result?.search?.products?.size.orZero()
            total = result?.search?.products?.total.orZero()
            // Hits without a product id are dropped.
            productIds = result?.search?.products?.hits?.mapNotNull { it.productId }
            keywords = null
        } else {
            val result = searchService.searchAutocomplete(
                products = products,
                searchTerm = searchTerm
            )
            current += result?.search?.products?.size.orZero()
            total = result?.search?.products?.total.orZero()
            productIds = result?.search?.products?.hits?.mapNotNull { it.productId }
            keywords = result?.search?.keywords?.hits?.map { it.keyword }
        }

        // Raw ids are converted to product ids before the image-requesting Shopify lookup; a null
        // id list becomes an empty list, which is still passed on.
        val foundProducts = productIds
            ?.map { rawId -> rawIdHelper.toProductId(rawId) }
            .orEmpty()
            .let { productIds ->
                shopifyProductsDataSource.findProductsById(
                    productIds = productIds,
                    requestImages = true
                )
            }

        // Each keyword becomes a related category with only its middle field set; plain searches
        // have no keywords, so the list is empty.
        val relatedSearches = keywords?.map { keyword ->
                RelatedCategory(null, keyword, null)
            }
            .orEmpty()

        return ProductsAndRelatedCategories(
            products = foundProducts,
            categories = relatedSearches
        )
    }

    /**
     * True only when the integration exists and its enabled flag is true.
     */
    fun isEnabled(): Boolean {
        return nostoSearchIntegration?.enabled.orFalse()
    }

}

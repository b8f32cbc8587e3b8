/*
 * Runs product searches through the Searchanise service and turns the hits into Shopify products.
 * searchProducts passes the term to performSearch. performSearch works out a start offset from a
 * page counter in the companion object, calls the Retrofit service, converts the returned ids and
 * loads the products through ShopifyProductsDataSource. Because pageNum lives in the companion,
 * every instance shares and advances the same counter. Any failure is logged and rethrown as a
 * single FetchFailedException.
 */
package co.belvirex.app.search.utils.datasources.search

import android.net.Uri
import co.belvirex.app.models.searchanise.SearchaniseSearchResponse
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.apiservices.SearchaniseService
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront

class SearchaniseDataSource (
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = co.belvirex.app.utils.helpers.RetrofitHelper,
    ) : SearchDataSourceInterface {
    /**
     * The client is built on first use, so the base URL is read from the integration settings at
     * that moment and not again afterwards.
     */
    private val searchaniseService: SearchaniseService by lazy {
        retrofitHelper.createClient(
            baseURL = searchaniseUrl,
            credentials = null,
            authorizationMethod = "X-Authorization",
            interceptors = listOf()
        ).create(SearchaniseService::class.java)
    }

    companion object {
        /**
         * Looked up again on every access, so apiKey and isEnabled always reflect the current
         * integration settings.
         */
        private val integration: Integration?
            get() {
                return IntegrationHelper.getIntegration(IntegrationValues.SEARCHANISE)
            }

        private val apiKey: String
            get() {
                return integration?.key.orEmpty()
            }

        private const val PAGE_SIZE = 10

        /**
         * Holds the page last requested; getSearchStartIndex reads it and overwrites it.
         */
        private var pageNum = 0

        private val searchaniseUrl: String
            get() {
                return IntegrationValues.SEARCHANISE.url
            }

        private val isEnabled: Boolean
            get() {
                return integration?.enabled.orFalse()
            }
    }


    override val supportsSearchTermRedirect: Boolean = false
    override val isAutoCompleteAvailable: Boolean = false

    /**
     * Exposes the companion's private flag to callers through an instance.
     */
    val isEnabled: Boolean
        get() = Companion.isEnabled

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean?> {

        val searchTerm: String = filterQuery.query
        val productsResponse = performSearch(nextPage, searchTerm)

        val productsAndRelatedCategories = ProductsAndRelatedCategories(products = productsResponse)
        // The second element is always null because this source supplies no extra flag.
        return Pair(productsAndRelatedCategories, null)
    }

    private fun getSearchStartIndex(nextPage: Boolean): String {
        // Example: a new search gives page 0 and offset "0"; the next two nextPage calls give
        // offsets "10" and "20".
        val pageNumToUse = if (nextPage) pageNum+1 else 0
        pageNum = pageNumToUse
        return (pageNumToUse * PAGE_SIZE).toString()
    }

    private fun getProductIds(response: SearchaniseSearchResponse): List<String> {
        return response.items.mapNotNull {
            // Items without a productId are dropped, and the rest are converted with RawIdHelper
            // before the Shopify lookup.
            it.productId?.let { id -> RawIdHelper.toProductId(id) }
        }
    }

    private suspend fun performSearch(nextPage: Boolean, searchTerm: String): List<Storefront.Product>? {
        try {
            // This runs before getSearchStartIndex, so a missing key or URL leaves the page
            // counter unchanged; the exception it throws is caught below and replaced.
            if (apiKey.isBlank() || searchaniseUrl.isBlank()) {
                throw AsyncException.NullDataException("Failed to search products")
            }

            val startIndexToUse = getSearchStartIndex(nextPage)

            val response = searchaniseService.searchProducts(
                apiKey = apiKey,
                query = searchTerm,
                from = startIndexToUse,
                maxResults = PAGE_SIZE.toString(),
            )

            val productIds = getProductIds(response)

            return ShopifyProductsDataSource.findProductsById(
                productIds = productIds,
                searchMode = true,
            )


        } catch (e: Exception) {
            // The tag comes from the LogHelper extension applied to this instance.
            logger.logError(
                tag = with(LogHelper) { this@SearchaniseDataSource.TAG },
                message = e.message,
                throwable = e,
            )
            // Callers see only this exception; the original cause reaches only the log.
            throw AsyncException.FetchFailedException("Error fetching products")
        }
    }

    override suspend fun fetchRedirect(query: String): Uri? {
        return null
    }

}

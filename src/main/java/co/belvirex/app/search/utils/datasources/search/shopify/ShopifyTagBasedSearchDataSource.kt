/*
 * Runs a paged product search against the Shopify Storefront API, eight products per page, and
 * reports whether another page can be fetched. searchProducts wraps performSearch, which either
 * clears or reuses a cursor held in the companion object. That cursor is shared by every instance,
 * so a fresh search must come before any next-page call. Failures are logged and rethrown as a
 * fetch-failed exception.
 */
package co.belvirex.app.search.utils.datasources.search.shopify

import android.net.Uri
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.extensions.shopify.lastProductCursor
import co.belvirex.app.utils.extensions.shopify.productsItems
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront

class ShopifyTagBasedSearchDataSource(
    private val logger: LogHelperInterface = LogHelper
) : SearchDataSourceInterface {

    companion object {

        // Constants
        private const val PAGE_SIZE = 8

        // Variables
        private val isEnabled = true
        private val isAutoCompleteAvailable = false
        /**
         * Holds the cursor of the last product fetched. A null or blank value makes
         * canFetchMoreProducts false, so next-page calls then return nothing.
         */
        private var cursor: String? = null

        // Functions
        private val canFetchMoreProducts
            get() = !cursor.isNullOrBlank()
    }

    // Variables
    override val supportsSearchTermRedirect: Boolean = false

    override val isAutoCompleteAvailable: Boolean
        get() = Companion.isAutoCompleteAvailable

    val isEnabled: Boolean
        get() = Companion.isEnabled

    val canFetchMoreProducts: Boolean
        get() = Companion.canFetchMoreProducts

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        // canFetchMoreProducts is read after performSearch returns, so the flag reflects the
        // cursor that call just stored.
        return ProductsAndRelatedCategories(
            performSearch(
                filterQuery.query,
                displaySoldOut,
                nextPage = nextPage,
                includePriceRanges = true
            )
        ) to canFetchMoreProducts
    }

    /**
     * Always returns null, in line with supportsSearchTermRedirect being false.
     */
    override suspend fun fetchRedirect(query: String): Uri? {
        return null
    }

    private suspend fun performSearch(
        searchTerm: String,
        displaySoldOut: Boolean,
        nextPage: Boolean,
        includePriceRanges: Boolean = false
    ): List<Storefront.Product> {
        try {
            // With no stored cursor, a next-page request returns an empty list without sending a
            // query.
            if (nextPage && !canFetchMoreProducts) return emptyList()

            // A fresh search starts from the first page
            if (!nextPage) cursor = null

            val result = ShopifyHelper.performQuery(
                ProductQueries.searchProductsQuery(
                    searchTerm = searchTerm,
                    displaySoldOut = displaySoldOut,
                    pageSize = PAGE_SIZE,
                    cursor = if (nextPage) cursor else null,
                    includePriceRanges = includePriceRanges
                )
            )

            with(result.products) {
                // The cursor is stored before returning, so the next nextPage call continues after
                // this batch.
                cursor = lastProductCursor
                return this.productsItems
            }
        } catch (e: Exception) {
            logger.logError(with(LogHelper) { this@ShopifyTagBasedSearchDataSource.TAG }, e.message, e)
            // The caught exception is only logged here; callers see a generic message.
            throw AsyncException.FetchFailedException("Error fetching products")
        }
    }

}

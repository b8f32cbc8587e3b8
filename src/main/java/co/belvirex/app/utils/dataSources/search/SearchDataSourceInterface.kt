package co.belvirex.app.utils.dataSources.search

import android.net.Uri
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

/** A search provider: full searches, type-ahead (auto-complete) searches and search-term redirects. */
interface SearchDataSourceInterface {

    /** Whether the provider can redirect a search term to a page (see [fetchRedirect]). */
    val supportsSearchTermRedirect: Boolean

    /** Whether the provider has a dedicated type-ahead search. */
    val isAutoCompleteAvailable: Boolean

    /**
     * Searches the products matching [filterQuery]; [nextPage] asks for the page after the last one.
     * Returns the products (and related categories) and whether more pages can be loaded, when known.
     */
    suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?>?

    /** Type-ahead search; providers without one run a plain search for the term. */
    suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?>? =
        searchProducts(FilterQuery.Search(searchTerm), displaySoldOut = true, nextPage = nextPage)

    /** The page a search term redirects to, if the provider defines one. */
    suspend fun fetchRedirect(query: String): Uri?
}

package co.belvirex.app.search.utils.repositories.search

import android.net.Uri
import android.util.LruCache

import androidx.lifecycle.MutableLiveData

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.app.utils.repositories.soldout.SoldOutRepository
import co.belvirex.app.utils.repositories.soldout.SoldOutRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.utilities.extensions.kotlin.orFalse

object SearchRepository: SearchRepositoryInterface {

    private val isLoadingLiveData = MutableLiveData<Boolean>()

    private val soldOutRepository: SoldOutRepositoryInterface = SoldOutRepository

    private var canLoadMoreItems = true

    private var currentFilterQuery: FilterQuery.Search? = null

    private var isUsingAutoComplete: Boolean? = null

    private val dataSource: SearchDataSourceInterface
        get() = BelvirexBaseApplication.instance.searchFeature.searchDataSource

    private val cache = LruCache<FilterQuery.Search, ProductsAndRelatedCategories>(CACHE_SIZE)

    override val supportsSearchTermRedirect: Boolean
        get() = dataSource.supportsSearchTermRedirect

    override suspend fun searchProducts(filterQuery: FilterQuery.Search, searchType: SearchType): ProductsAndRelatedCategories {

        // Only the current search's first page is served from the cache: the data source pages from its last search.
        if (searchType == SearchType.USER_REQUESTED_SEARCH && filterQuery == currentFilterQuery) {
            cache.get(filterQuery)?.let { return it }
        }

        return try {

            isLoadingLiveData.postValue(true)

            validateSearch(filterQuery, searchType)

            // If there are no more items to load, return early
            if (!canLoadMoreItems) return ProductsAndRelatedCategories().also {
                isLoadingLiveData.postValue(false)
            }

            val isNewPageFetch = searchType == SearchType.NEXT_PAGE

            // Finally, perform the search
            val (productAndRelatedCategories, canLoadMore) = performSearch(filterQuery, isNewPageFetch)

            if (!isNewPageFetch) cache.put(filterQuery, productAndRelatedCategories)

            currentFilterQuery = filterQuery

            canLoadMoreItems = canLoadMore ?: productAndRelatedCategories.products.isNotEmpty()

            isLoadingLiveData.postValue(false)

            productAndRelatedCategories
        } catch (e: Exception) {
            isLoadingLiveData.postValue(false)
            throw e
        }
    }

    override suspend fun fetchRedirect(query: String): Uri? {

        // Return early if we do not support search term redirects
        if (!dataSource.supportsSearchTermRedirect) return null

        return try {
            isLoadingLiveData.postValue(true)
            dataSource.fetchRedirect(query)
        } finally {
            isLoadingLiveData.postValue(false)
        }
    }

    /**
     * Validates the search request based on the provided filters and search type.
     *
     * @param filterQuery The filter parameters for the search.
     * @param searchType The type of search to be performed.
     * @throws InvalidSearchException if the search request is invalid.
     */
    private fun validateSearch(filterQuery: FilterQuery.Search, searchType: SearchType) {
        if (isRepeatingPreviousSearch(filterQuery, searchType)) {
            throw FeatureException.InvalidSearchException("Error: Repeating previous search")
        }
        if (isFetchingInvalidNextPage(filterQuery.query, searchType)) {
            throw FeatureException.InvalidSearchException("Error: Invalid next page")
        }
        if (searchType != SearchType.NEXT_PAGE) {
            attemptToSwitchSearchMode(searchType == SearchType.USER_REQUESTED_SEARCH)
            canLoadMoreItems = true
        }
    }

    /**
     * Checks if the current search request is repeating the previous search.
     *
     * @param filterQuery The filter parameters for the search.
     * @param searchType The type of search to be performed.
     * @return True if the search request is repeating the previous search, otherwise false.
     */
    private fun isRepeatingPreviousSearch(filterQuery: FilterQuery.Search, searchType: SearchType): Boolean {
        val isSameSearchTerm = currentFilterQuery?.query == filterQuery.query
        val isSameSortOption = currentFilterQuery?.sortOption == filterQuery.sortOption
        val isExactSameSearch = filterQuery == currentFilterQuery

        val isSearchingWithAutoComplete = isUsingAutoComplete == true && searchType == SearchType.NEW_AUTO_COMPLETE_SEARCH && isSameSearchTerm
        val isSearchingWithZeroStateSearch = isUsingAutoComplete == false && searchType == SearchType.USER_REQUESTED_SEARCH && isSameSearchTerm && isSameSortOption && isExactSameSearch

        return isSearchingWithAutoComplete || isSearchingWithZeroStateSearch
    }


    /**
     * Checks if the current search request is attempting to fetch an invalid next page.
     *
     * @param searchTerm The search term for the query.
     * @param searchType The type of search to be performed.
     * @return True if the search request is attempting to fetch an invalid next page, otherwise false.
     */
    private fun isFetchingInvalidNextPage(searchTerm: String, searchType: SearchType): Boolean {
        return searchType == SearchType.NEXT_PAGE &&
                (currentFilterQuery == null || searchTerm != currentFilterQuery?.query)
    }

    /**
     * Switches between full search and auto-complete search modes based on the provided parameters.
     *
     * @param switchToFullSearchRequested Indicates whether the search mode should be switched to full search.
     */
    private fun attemptToSwitchSearchMode(switchToFullSearchRequested: Boolean) {

        val doNotSwitchToFullSearch = !switchToFullSearchRequested && dataSource.isAutoCompleteAvailable
        val canSwitchToAutoComplete = doNotSwitchToFullSearch && dataSource.isAutoCompleteAvailable && isUsingAutoComplete != true
        val canSwitchToFullSearch = !doNotSwitchToFullSearch && isUsingAutoComplete != false

        if (canSwitchToAutoComplete || canSwitchToFullSearch) {
            isUsingAutoComplete = doNotSwitchToFullSearch
        }
    }

    /**
     * Performs the actual search operation using the provided filter query and paging flag.
     *
     * @param filterQuery The filter parameters for the search.
     * @param isNewPageFetch Indicates whether the search request is for the next page of results.
     * @return A pair containing the search results and a boolean indicating if more items can be loaded.
     */
    private suspend fun performSearch(filterQuery: FilterQuery.Search, isNewPageFetch: Boolean): Pair<ProductsAndRelatedCategories, Boolean?> {
        val productsPair =
            // Use the auto-complete engine while in auto-complete mode, otherwise the full search engine.
            if (isUsingAutoComplete.orFalse()) dataSource.searchProductsWithAutoComplete(filterQuery.query, isNewPageFetch)
            else dataSource.searchProducts(filterQuery, soldOutRepository.getDisplaySoldOutProducts(), isNewPageFetch)

        val productAndRelatedCategories = productsPair?.first ?: ProductsAndRelatedCategories()
        return Pair(productAndRelatedCategories, productsPair?.second)
    }

    override fun clearSearch() {
        currentFilterQuery = null
        canLoadMoreItems = true
        isUsingAutoComplete = null
    }

    override fun isLoadingLiveData(): MutableLiveData<Boolean> {
        return isLoadingLiveData
    }

    private const val CACHE_SIZE = 5
}

/*
 * Runs a product search screen: it turns typed text, barcode scans, suggestion pills and
 * end-of-list events into product queries, then publishes results, redirects or a hand-off to a
 * product list page through LiveData and single-shot events. A typed query goes either to the
 * recommendations closure or to the private search coroutine. Recommendation results come back
 * through the internal update methods, which fill the suggestion, collection and product-preview
 * streams. The query, scanned barcode, barcode flag, accumulated product pages and selected tab
 * are shared by all these paths, and the selected tab supplies facet filters for every later
 * query.
 */
package co.belvirex.app.search.modules.search

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.search.modules.productsList.GetQueriedProductsUseCase
import co.belvirex.app.search.modules.productsList.GetSpellCorrectedSearchQueryUseCase
import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.app.search.utils.datasources.barcodescanner.BarcodeScannerDataSource
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.search.utils.repositories.recommendedsearches.SearchRecommendationsRepository
import co.belvirex.app.search.utils.repositories.recommendedsearches.SearchRecommendationsRepositoryInterface
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commonandroid.extensions.strings.fromHtml
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

/**
 * Every dependency has a default, so the view model can be built with no arguments; the default
 * getQueriedProductsUseCase is built from the searchRepository argument, so a repository passed in
 * also reaches that use case unless the use case is passed too.
 */
class SearchViewModel(
    barcodeScannerDataSource: BarcodeScannerDataSourceInterface = BarcodeScannerDataSource,
    photoSearchRepository: PhotoSearchRepositoryInterface = PhotoSearchRepository,
    getMultiPageSearchUseCase: GetMultiPageSearchUseCase = GetMultiPageSearchUseCase(),
    cartRepository: CartRepositoryInterface = CartRepository,
    internal val logger: LogHelperInterface = LogHelper,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val searchRepository: SearchRepositoryInterface = SearchRepository,
    internal val searchRecommendationsRepository: SearchRecommendationsRepositoryInterface = SearchRecommendationsRepository,
    private val getQueriedProductsUseCase: GetQueriedProductsUseCase = GetQueriedProductsUseCase(searchRepository = searchRepository),
    private val getSpellCorrectedSearchQueryUseCase: GetSpellCorrectedSearchQueryUseCase = GetSpellCorrectedSearchQueryUseCase()
) : ViewModel() {

    /**
     * The search tab the user selected in the current session.
     */
    internal var multiPageSearchIndex: SearchTab? = null

    /**
     * Posted true while the current query is not blank, false once it is blank.
     */
    val clearSearchLiveData = MutableLiveData<Boolean>()
    val collectionsRecommendationsLiveData = MutableLiveData<List<BelvirexCollection>>()
    val multiPageSearchLiveData = MutableLiveData<SearchTabs>()
    /**
     * Holds the rendered result list; a posted null empties it.
     */
    val productsLiveData = MutableLiveData<List<ProductSearchItem>>()
    /**
     * Posted only when a barcode search returns exactly one product, instead of updating the list.
     */
    val productFromBarcodeLiveData = MutableLiveData<ProductSearchItem>()
    val searchRecommendationsLiveData = MutableLiveData<List<String>>()
    val searchRecommendationsTypeLiveData = MutableLiveData<Int>()
    val showBarcodeScannerLiveData = MutableLiveData<Boolean>()
    val showCollectionsRecommendationsLiveData = MutableLiveData<Boolean>()

    /**
     * Indicates whether the photo search feature should be displayed to the user.
     */
    val showPhotoSearchLiveData = MutableLiveData<Boolean>()

    val showSearchRecommendationsLiveData = MutableLiveData<Boolean>()

    /**
     * Carries the redirect URI, from fetchRedirect or from the search result's redirect string.
     */
    val redirectEvent = SingleLiveEvent<Uri>()
    /**
     * Set through value rather than postValue; this works because it is only set inside
     * viewModelScope coroutines, which run on the main dispatcher.
     */
    val showProductsListPageLiveData = SingleLiveEvent<SearchInfo>()

    /**
     * Stops onEndOfListReached from starting a second page load; the search coroutine's finally
     * block clears it.
     */
    internal var isLoadingNextPage = false
    private var isSearchingBarcode = false
    /**
     * When true, the next public search call skips recommendations and fetches products, then
     * resets the flag.
     */
    private var isUserSearchRequest = false
    /**
     * Kept so that loadMore pages through the barcode rather than the typed text.
     */
    private var scannedBarcode = ""
    private var currentSearchQuery = ""
    /**
     * Lets the first product preview skip the search for an empty query.
     */
    private var isFirstProductPreview = true
    /**
     * Accumulates products across pages: cleared by each new query and appended to by NEXT_PAGE
     * results.
     */
    private val products = arrayListOf<Storefront.Product>()

    /**
     * Exposed straight from the repositories, so the view sees their values without copying.
     */
    val productsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData
    val progressLiveData: LiveData<Boolean> = searchRepository.isLoadingLiveData()

    /**
     * Initial visibility flags and tabs are posted once; the repository's search state is cleared
     * so results from an earlier screen do not show.
     */
    init {
        showBarcodeScannerLiveData.postValue(barcodeScannerDataSource.isEnabled())
        showPhotoSearchLiveData.postValue(photoSearchRepository.isEnabled)
        multiPageSearchLiveData.postValue(getMultiPageSearchUseCase())
        searchRepository.clearSearch()
    }

    /**
     * The default repositories are shared objects that outlive this view model, so their search
     * state is cleared here.
     */
    override fun onCleared() {
        clearSearch()
        super.onCleared()
    }

    /**
     * Marks the search as requested by the user before searching.
     */
    fun manualSearch(query: String) {
        // Has no effect when the repository shows previews only; then a manual search still goes
        // to recommendations if they are enabled.
        setToUserRequest(true)
        search(query)
    }

    /**
     * Example: with recommendations enabled, typing "shoe" starts a recommendations lookup; after
     * manualSearch("shoe") the flag is true, so products are fetched as an auto-complete search
     * and the flag returns to false for the next keystroke.
     */
    fun search(query: String) {
        currentSearchQuery = query
        isSearchingBarcode = false
        products.clear()

        // Search recommendations may not be in use, so check whether they're enabled.
        if (searchRecommendationsRepository.isEnabled && !isUserSearchRequest) {
            performRecommendationsSearch()
        } else {
            setToUserRequest(false)
            search(query, SearchType.NEW_AUTO_COMPLETE_SEARCH, ProductViewSource.search_text)
        }

        clearSearchLiveData.postValue(query.isNotBlank())
    }

    fun clearSearch() {
        products.clear()
        searchRepository.clearSearch()
        // Null rather than an empty list, as the signal to clear what the view shows.
        productsLiveData.postValue(null)
    }

    /**
     * Runs as a user-requested search; a single matching product goes to
     * productFromBarcodeLiveData.
     */
    fun barcodeCaptured(scannedCode: String) {
        isSearchingBarcode = true
        scannedBarcode = scannedCode
        search(scannedCode, SearchType.USER_REQUESTED_SEARCH, ProductViewSource.search_barcode)
    }

    /**
     * Repeated calls while a page is loading are ignored.
     */
    fun onEndOfListReached() {
        if (!isLoadingNextPage) {
            isLoadingNextPage = true
            loadMore()
        }
    }

    /**
     * Loads recommended searches for the current query when recommendations are enabled.
     */
    fun setupRecommendedSearches() {
        if (searchRecommendationsRepository.isEnabled) {
            performRecommendationsSearch()
        }
    }

    /**
     * When products are not previewed under suggestions and product search is allowed, the search
     * reruns in place on currentSearchQuery, not on the argument; otherwise a non-empty argument
     * is handed to searchAndRedirect, and an empty one does nothing.
     */
    fun openSearchResults(searchQuery: String) {
        if (!showProductsList() && !searchRecommendationsRepository.disableProductSearch) {
            isSearchingBarcode = false
            search(
                currentSearchQuery,
                SearchType.USER_REQUESTED_SEARCH,
                ProductViewSource.search_text
            )
        } else if (searchQuery.isNotEmpty()) {
            searchAndRedirect(searchQuery)
        }
    }

    /**
     * Marks the next public search as user-requested, then resolves the pill text to a redirect or
     * a results page.
     */
    fun onInlineSelectorPillClicked(searchQuery: String) {
        setToUserRequest(true)
        searchAndRedirect(searchQuery)
    }

    /**
     * Takes one of three routes: with no redirect support it opens the product list page directly;
     * a redirect returned by fetchRedirect goes to redirectEvent; otherwise the query is
     * spell-corrected and searched.
     */
    private fun searchAndRedirect(query: String) {
        viewModelScope.launch {
            if (searchRepository.supportsSearchTermRedirect.not()) {
                clearSearch()
                showProductsListPageLiveData.value = SearchInfo(
                    query = query,
                    facetFilters = multiPageSearchIndex?.toMultipageSearchTab()?.facetFilters
                )
                return@launch
            }

            val searchRedirect = searchRepository.fetchRedirect(query)
            if (searchRedirect != null) {
                redirectEvent.postValue(searchRedirect)
                return@launch
            }

            searchForProducts(query)
        }
    }

    /**
     * The searchType argument only decides whether analytics are logged; the use case is always
     * called as a user-requested search. Analytics record the query as typed, while the fetch uses
     * the corrected query.
     */
    private suspend fun searchForProducts(
        query: String,
        searchType: SearchType = SearchType.USER_REQUESTED_SEARCH
    ) {
        val correctedSearchQuery = getSpellCorrectedSearchQueryUseCase(query)
        val searchFilterQuery = FilterQuery.Search(
            query = correctedSearchQuery,
            facetFilters = multiPageSearchIndex?.toMultipageSearchTab()?.facetFilters
        )
        val productsResult = getQueriedProductsUseCase(
            filterQuery = searchFilterQuery,
            searchType = SearchType.USER_REQUESTED_SEARCH
        )

        // Only report searches the user requested.
        if (searchType == SearchType.USER_REQUESTED_SEARCH && productsResult.redirect.isNullOrEmpty()) {
            analyticsHelper.logProductSearch(
                query = query,
                numOfResults = productsResult.products.size,
                products = productsResult.products.map { rawIdHelper.rawId(it) },
                filters = searchFilterQuery.filterCategories
                    ?: multiPageSearchIndex?.facetFilters?.let(::getMultiPageSearchFilter)
                    ?: emptyList(),
            )
        }

        navigateToDestination(productsResult, query, searchFilterQuery)
    }

    /**
     * A redirect string that Uri.parse accepts is posted and nothing else happens; an empty
     * redirect or a parse failure, which is logged, falls back to clearing the search and opening
     * the product list with the query, tab facets and filter.
     */
    private fun navigateToDestination(
        productsResult: ProductsAndRelatedCategories,
        query: String,
        filterQuery: FilterQuery.Search
    ) {
        var navigationHandled = false

        if (!productsResult.redirect.isNullOrEmpty()) {
            try {
                redirectEvent.postValue(Uri.parse(productsResult.redirect))
                navigationHandled = true
            } catch (ex: Exception) {
                logger.logError(
                    TAG,
                    "failed to parse redirect for search : ${productsResult.redirect}",
                    ex
                )
            }
        }

        if (!navigationHandled) {
            clearSearch()

            showProductsListPageLiveData.value = SearchInfo(
                query = query,
                facetFilters = multiPageSearchIndex?.toMultipageSearchTab()?.facetFilters,
                filterQuery = filterQuery
            )
        }
    }

    /**
     * While the repository displays previews only, the flag keeps its last value, false unless set
     * earlier.
     */
    private fun setToUserRequest(isUserRequest: Boolean) {
        if (!searchRecommendationsRepository.displaysPreviewOnly) {
            isUserSearchRequest = isUserRequest
        }
    }

    /**
     * Returns whether products are displayed below search suggestions in Recommended Searches.
     */
    private fun showProductsList(): Boolean {
        return searchRecommendationsRepository.isEnabled &&
                searchRecommendationsRepository.supportsProductPreview
    }

    /**
     * Example: after barcodeCaptured("123"), paging requests the next page for "123" with the
     * barcode source, even if currentSearchQuery holds other text.
     */
    private fun loadMore() {
        val query = if (isSearchingBarcode) scannedBarcode else currentSearchQuery
        val source =
            if (isSearchingBarcode) ProductViewSource.search_barcode else ProductViewSource.search_text
        search(query, SearchType.NEXT_PAGE, source)
    }

    private fun performRecommendationsSearch(searchQuery: String = currentSearchQuery) {
        // The query is taken when this is called; the closure also receives this view model.
        viewModelScope.launch(block = SearchViewModelPerformRecommendationsSearchClosure(searchQuery, this))
    }

    /**
     * Runs one product fetch in viewModelScope, with the selected tab's facets as filter
     * categories, and routes the result to the barcode match, the list, a redirect and analytics.
     */
    private fun search(
        productQuery: String,
        searchType: SearchType,
        source: ProductViewSource
    ) {
        viewModelScope.launch {
            try {
                val facetFilters = multiPageSearchIndex?.facetFilters?.let { getMultiPageSearchFilter(it) }
                val result = getQueriedProductsUseCase(
                    FilterQuery.Search(
                        query = productQuery,
                        filterCategories = facetFilters,
                    ),
                    searchType = searchType,
                )

                // A barcode matching exactly one product is shown on its own.
                if (source == ProductViewSource.search_barcode && result.products.size == 1) {
                    val product = result.products[0]
                    productFromBarcodeLiveData.postValue(
                        ProductSearchItem(
                            product = product,
                            titleWithSearchTermHighlighted = SpannableString(product.formattedTitle),
                            source = source,
                            searchQuery = productQuery
                        )
                    )
                } else {
                    // Only NEXT_PAGE appends; any other type replaces the list. The whole
                    // accumulated list is posted each time.
                    if (searchType != SearchType.NEXT_PAGE) products.clear()
                    products.addAll(result.products)
                    productsLiveData.postValue(
                        productsToProductSearchItems(
                            products,
                            source,
                            productQuery,
                        )
                    )
                }

                // A valid redirect for a user requested search replaces the analytics report.
                if (searchType == SearchType.USER_REQUESTED_SEARCH && !result.redirect.isNullOrEmpty()) {
                    // If Uri.parse throws, the error is logged and the search falls through to the
                    // analytics report.
                    try {
                        redirectEvent.postValue(Uri.parse(result.redirect))
                        return@launch
                    } catch (ex: Exception) {
                        logger.logError(
                            TAG,
                            "failed to parse redirect for search : ${result.redirect}",
                            ex
                        )
                    }
                }

                // Reached by every search except a redirect that parsed, including auto-complete
                // and next-page fetches.
                analyticsHelper.logProductSearch(
                    query = productQuery,
                    numOfResults = result.products.size,
                    products = result.products.map { rawIdHelper.rawId(it) },
                    filters = facetFilters ?: emptyList()
                )

            } catch (ex: Exception) {
                // Invalid searches are logged as warnings; any other failure is logged as an
                // error, and no LiveData changes.
                when (ex) {
                    is FeatureException.InvalidSearchException -> {
                        logger.logWarning(this@SearchViewModel.TAG, ex.message)
                    }

                    else -> {
                        logger.logError(this@SearchViewModel.TAG, ex.message, ex)
                    }
                }
            } finally {
                // Runs after every search, not only page loads, so any finished search re-enables
                // paging.
                isLoadingNextPage = false
            }
        }
    }

    /**
     * Each facet string becomes its own category holding one filter; example: ["sale"] gives
     * FilterCategory(id = "sale", filters = [Filter("sale", null, "sale")]).
     */
    private fun getMultiPageSearchFilter(facetFilters: List<String>) =
        facetFilters.map { FilterCategory(id = it, filters = listOf(Filter(it, null, it))) }

    /**
     * Highlighting always uses currentSearchQuery, while each item keeps the searchQuery argument;
     * in barcode searches the two can differ.
     */
    private fun productsToProductSearchItems(
        products: List<Storefront.Product>,
        source: ProductViewSource,
        searchQuery: String,
    ) = products.map { product ->
        val titleText = highlightSearchQuery(product.formattedTitle, currentSearchQuery)
        ProductSearchItem(
            product = product,
            titleWithSearchTermHighlighted = titleText,
            source = source,
            searchQuery = searchQuery
        )
    }

    /**
     * The query is escaped so its characters match literally and without regard to case; each
     * match is rebuilt by the highlight closure. Both branches go through fromHtml, so the title
     * is always parsed as HTML. Example: "dress" matches "Dress" in "Red Dress".
     */
    private fun highlightSearchQuery(productTitle: String, searchQuery: String): Spanned {
        return (if (searchQuery.isNotBlank()) {
            val regex = Regex(Regex.escape(searchQuery), RegexOption.IGNORE_CASE)
            regex.replace(productTitle, SearchViewModelHighlightSearchQueryTitleHtmlClosure)
        } else {
            productTitle
        }).fromHtml()
    }

    /**
     * An empty list only hides the suggestions; the previous list stays in
     * searchRecommendationsLiveData.
     */
    internal fun updateSearchRecommendations(searches: List<String>) {
        if (searches.isNotEmpty()) {
            showSearchRecommendationsLiveData.postValue(true)
            searchRecommendationsLiveData.postValue(searches)
        } else {
            showSearchRecommendationsLiveData.postValue(false)
        }
    }

    /**
     * Never posts false, so an empty result or unsupported preview leaves visibility as it was.
     */
    internal fun updateCollectionsRecommendations(collections: List<BelvirexCollection>) {
        if (collections.isNotEmpty() && searchRecommendationsRepository.supportsProductPreview) {
            showCollectionsRecommendationsLiveData.postValue(true)
            collectionsRecommendationsLiveData.postValue(collections)
        }
    }

    /**
     * Takes one of three modes: product search disabled clears the list; supported previews post
     * the given products; otherwise a separate product search is started for the current query.
     */
    internal fun updateProductsPreview(products: List<Storefront.Product>?) {
        if (searchRecommendationsRepository.disableProductSearch) {
            // Send a null event to clear the products.
            productsLiveData.postValue(null)
        } else if (searchRecommendationsRepository.supportsProductPreview) {
            // Works out to null when products is null, or when previews only are shown and both
            // the list and the query are empty; example: previews only, empty list, query "" gives
            // null and clears the list.
            val previewData =
                if ((!searchRecommendationsRepository.displaysPreviewOnly ||
                    products == null ||
                    !products.isEmpty() ||
                    currentSearchQuery.isNotEmpty()) && products != null
                )
                    productsToProductSearchItems(
                        products = products,
                        source = ProductViewSource.search_text,
                        searchQuery = currentSearchQuery
                    ) else null

            productsLiveData.postValue(previewData)
        } else {
            // We need to do a duplicate search. One for the suggestions, one for the products.
            // However, we don't want to duplicate the default search.
            if (!isFirstProductPreview || currentSearchQuery.isNotEmpty()) {
                search(
                    currentSearchQuery,
                    SearchType.NEW_AUTO_COMPLETE_SEARCH,
                    ProductViewSource.search_text
                )
            }

            // Only the first preview may skip the search for an empty query.
            isFirstProductPreview = false
        }
    }

    /**
     * Returns null before any collections are posted; the index must be inside the posted list,
     * because List.get throws otherwise.
     */
    fun getCollectionAtIndex(index: Int): BelvirexCollection? {
        return collectionsRecommendationsLiveData.value?.get(index)
    }

    /**
     * Tracks the current search tab.
     */
    fun onTabSelected(selectedIndex: SearchTab?) {
        // Changes only the facets of later searches; the current results are not fetched again.
        multiPageSearchIndex = selectedIndex
    }
}

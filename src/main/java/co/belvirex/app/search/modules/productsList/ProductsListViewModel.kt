/*
 * Drives a product listing screen fed either by a collection or by a search query. onCreate
 * chooses the path: an empty query goes through fetchCollection and setupCollection, and any other
 * query goes through search; both paths end in loadProducts. loadProducts adds pages of Storefront
 * products to the `products` buffer, turns them into ProductWithVariant items carrying wishlist
 * flags and countdown timers, and posts them. The `filterQuery` field holds the query of the last
 * successful load, and each load compares against it to tell a fresh query from a further page.
 * `loadingCount` drives the progress indicator, `isLoadingMoreItems` keeps loads from overlapping,
 * and one-shot UI actions are sent through SingleLiveEvent instances.
 */
package co.belvirex.app.search.modules.productsList

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.modules.base.BaseWishlistViewModel
import co.belvirex.app.search.R
import co.belvirex.app.search.models.ErrorType
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.app.search.utils.repositories.collection.CollectionRepository
import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.extensions.shopify.asProductWithVariantList
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commonandroid.extensions.applicationName
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.models.QueryParameters
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Handles data for the products list of a collection or a search.
 */
class ProductsListViewModel(
    private val collectionRepository: CollectionRepositoryInterface = CollectionRepository(BelvirexBaseApplication.getInstance(), ShopifyCollectionsDataSource),
    private val appConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logger: LogHelperInterface = LogHelper,
    internal val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    internal val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
    private val searchRepository: SearchRepositoryInterface = SearchRepository,
    private val getQueriedProductsUseCase: GetQueriedProductsUseCase = GetQueriedProductsUseCase(collectionRepository, searchRepository),
    private val getCollectionUseCase: GetCollectionUseCase = GetCollectionUseCase(collectionRepository),
    private val getSortOptionsUseCase: GetSortOptionsUseCase = GetSortOptionsUseCase(BelvirexBaseApplication.getInstance()),
    private val getFilterCategoriesUseCase: GetFilterCategoriesUseCase = GetFilterCategoriesUseCase(BelvirexBaseApplication.getInstance()),
    private val getSpellCorrectedSearchQueryUseCase: GetSpellCorrectedSearchQueryUseCase = GetSpellCorrectedSearchQueryUseCase(),
    cartRepository: CartRepositoryInterface = CartRepository,
) : BaseWishlistViewModel(resourceRepository) {

    // Set to true when loadProducts starts, and cleared in its finally block or by clearData.
    // While it is true, loadProducts returns at once and refreshFavorites does nothing.
    private var isLoadingMoreItems: Boolean = false
    // Stored by onCreate and used only when logging the collection view in setupCollection.
    private var viewSource: CollectionViewSource? = null
    val titleLiveData = MutableLiveData<String>()
    val productsLiveData = MutableLiveData<List<ProductWithVariant>>()
    // Raw products gathered across pages. It is emptied when a fresh query loads or clearData
    // runs, and postProductsLiveData appends each new page to it.
    private val products = arrayListOf<Storefront.Product>()
    val sortOptionsLiveData = MutableLiveData<List<BaseSortOption>>()
    // Flat list of the titles of the filters selected in the current filterQuery.
    // removeSingleFilter reads a title from it by index, so its order has to match the list last
    // posted to filterOptionsLiveData.
    private val filterOptions = arrayListOf<String>()
    val filterOptionsLiveData = MutableLiveData<List<String>>()
    val showDefaultSortOptionLiveData = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Boolean>()
    // Stays null until setupCollection assigns it or a load succeeds. The wishlist methods also
    // check whether it is a Collection to choose the collection or search variants of their
    // sources.
    internal var filterQuery: FilterQuery? = null
    val updateFiltersDialogSingleEvent = SingleLiveEvent<FilterDialogData>()
    val showAddToWishlistDialogSingleEvent = SingleLiveEvent<AddToWishlistParameter>()
    val showRemoveFromWishlistDialogSingleEvent = SingleLiveEvent<RemoveFromWishlistParameter>()
    // Taken straight from the cart repository, so the count follows the cart without any work
    // here.
    val productsCountLiveData = cartRepository.getItemsCountLiveData()
    val favoriteDataSingleLiveEvent = SingleLiveEvent<ProductsListFavoriteSettingsData>()
    val noSessionSingleLiveEvent = SingleLiveEvent<Pair<String, Storefront.Product>>()
    val showErrorLiveData = SingleLiveEvent<ErrorType>()
    val showFiltersButtonLiveData = MutableLiveData<Boolean>()
    val showProductDetailsLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val searchBarLiveData = MutableLiveData<String>()
    val relatedCategoriesLiveData = MutableLiveData<List<RelatedCategory>>()
    val redirectEvent = SingleLiveEvent<Uri>()
    // Number of operations still running; progressLiveData is true while it is above zero.
    private var loadingCount = 0
    // Set to true by clearData whenever a sort or filter change discards the loaded list, for the
    // view to read.
    var shouldResetScrollState = false
    // Saved by onCreate and used as the default searchInfo for later search calls, so the
    // multipage facet filters carry over to new queries typed in the search bar.
    private var cachedSearchInfo: SearchInfo? = null
    // Re-evaluated each time productsLiveData or sortOptionsLiveData emits. Each observer receives
    // this mediator and the view model.
    val sortOptionsVisibilityLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(
            productsLiveData,
            ProductsListViewModelSamAndroidxLifecycleObserverClosure0(
                ProductsListViewModelSortOptionsVisibilityLiveDataClosure1x1(this, this@ProductsListViewModel)
            )
        )
        addSource(
            sortOptionsLiveData,
            ProductsListViewModelSamAndroidxLifecycleObserverClosure0(
                ProductsListViewModelSortOptionsVisibilityLiveDataClosure1x2(this, this@ProductsListViewModel)
            )
        )
    }

    // Reports only the page-load gate, not the wider loadingCount.
    val isLoading
        get() = isLoadingMoreItems

    // postValue lets this run off the main thread. Any count above zero shows progress: two loads
    // running give 2 and true, and once both finish the count is 0 and false is posted.
    @Synchronized
    private fun setLoadingCount(value: Int) {
        loadingCount = value
        progressLiveData.postValue(loadingCount > 0)
    }

    /**
     * Loads data required to display the correct products.
     */
    fun onCreate(
        collectionRawId: String? = null,
        collectionHandle: String? = null,
        collection: BelvirexCollection? = null,
        source: CollectionViewSource? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
        queryParameters: QueryParameters? = null
    ) {
        // Set before the coroutine starts, so setupCollection can log it when the collection is
        // ready.
        viewSource = source
        viewModelScope.launch {
            // The wishlist settings are posted before any products, so the list knows whether to
            // show favorite controls.
            setupFavoriteData()
            cachedSearchInfo = searchInfo
            // A null searchInfo, a null query and "" all take the collection path.
            if (searchInfo?.searchQuery.isNullOrEmpty()) {
                // A raw collection id is turned into a collection id through rawIdHelper; a null
                // id stays null.
                fetchCollection(
                    collectionRawId?.let(rawIdHelper::toCollectionId),
                    collectionHandle,
                    collection,
                    relatedCategoryData,
                    queryParameters
                )
                // This runs after fetchCollection returns, and by then setupCollection has set
                // filterQuery. If the fetch failed, filterQuery is still null, so the dialog
                // receives no categories and the filters button is hidden.
                updateFilters()
            } else {
                // The query is known to be non-empty here, so the let only unwraps the nullable
                // chain.
                searchInfo?.searchQuery?.let { searchQuery ->
                    search(
                        searchQuery,
                        relatedCategoryData,
                        searchInfo
                    )
                }
            }
        }
    }

    /**
     * Loads search data into this ViewModel.
     */
    fun search(
        searchQuery: String,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = cachedSearchInfo
    ) {
        viewModelScope.launch {
            // The redirect lookup runs before any product query. When it returns a URI, the URI is
            // posted and the coroutine ends without loading products or updating the search bar.
            if (searchRepository.supportsSearchTermRedirect) {
                searchRepository.fetchRedirect(searchQuery)?.let { redirectUri ->
                    redirectEvent.postValue(redirectUri)
                    return@launch
                }
            }

            // The corrected query goes into the FilterQuery, while the search bar below shows the
            // text the user typed.
            val correctedQuery = getSpellCorrectedSearchQueryUseCase(searchQuery)

            // This local value shadows the field; the field changes only when loadProducts
            // succeeds with it.
            val filterQuery = FilterQuery.Search(
                query = correctedQuery,
                relatedCategory = relatedCategoryData,
                preSelectedFilters = searchInfo?.multipageSearchFacetFilters
            )

            // Sort options are requested using the field filterQuery. At this point it still holds
            // the query of the last successful load, or null on a first search.
            setupSortOptions()
            searchBarLiveData.postValue(searchQuery)
            // The new query is passed explicitly. Because it differs from the field, loadProducts
            // treats it as fresh: it drops the old products and handles any redirect and the
            // analytics.
            loadProducts(filterQuery = filterQuery)
            // The dialog is built from the new query, not the field, because the launched load may
            // not have finished yet.
            updateFilters(newFilterQuery = filterQuery)
        }
    }

    /**
     * Refreshes the favorites state on the products list.
     */
    fun refreshFavorites() {
        // An empty page adds nothing, but it makes postProductsLiveData recompute the favorite and
        // timer state of every stored product. This is skipped during a page load, since that load
        // posts the list itself when it ends.
        if (!isLoadingMoreItems) {
            postProductsLiveData(emptyList())
        }
    }

    /**
     * Called when the list scroll has hit the bottom.
     */
    fun onListBottomReached() {
        // The next page is requested only while the repository reports that more pages exist.
        if (collectionRepository.hasReachedLastPage().not()) {
            loadProducts(fetchNextPage = true)
        }
    }

    /**
     * Handles selection of a new sort item.
     */
    fun sortItemSelected(sortOption: BaseSortOption) {
        // clearData drops the old products and releases the load gate, so this reload is never
        // blocked by a page load still running.
        clearData()
        // The new sort keeps the current filters only when sorting and filtering are both allowed;
        // otherwise the filters are dropped. If no query exists yet, null is passed on.
        loadProducts(filterQuery = filterQuery?.let {
            it.copy(
                sortOption = sortOption,
                filterCategories = if (canSortAndFilter()) filterQuery?.filterCategories else null
            )
        })
    }

    /**
     * Gathers filter options and pushes dialog data to the UI.
     */
    fun updateFilters(newFilterQuery: FilterQuery? = this.filterQuery) = viewModelScope.launch {
        // A null query throws and is caught, like any failure of the use case, so either case
        // yields an empty list and hides the filters button.
        val filterCategories = try {
            getFilterCategoriesUseCase(newFilterQuery ?: throw AsyncException.NullDataException("Null filter categories"))
        } catch (e: Exception) {
            emptyList()
        }

        updateFiltersDialogSingleEvent.postValue(
            FilterDialogData(
                filterQuery = newFilterQuery,
                filterCategories = filterCategories
            )
        )

        showFiltersButtonLiveData.postValue(filterCategories.isNotEmpty())
    }

    /**
     * The action taken when the user taps the apply button in the filters dialog.
     */
    fun applyFilters(newFilterQuery: FilterQuery?) {
        clearData()
        // When both sorting and filtering are allowed, the new filters keep the sort option of the
        // current query.
        if (canSortAndFilter()) {
            loadProducts(
                filterQuery = newFilterQuery?.let {
                    it.copy(sortOption = this.filterQuery?.sortOption)
                }
            )
        } else {
            // Otherwise the default sort is shown again. A query without filters takes the first
            // sort option offered, and a query with filters gets no sort option. For example,
            // options [Featured, Price] with no filters give Featured.
            showDefaultSortOptionLiveData.postValue(true)
            loadProducts(
                filterQuery = newFilterQuery?.let {
                    val firstSortOption = if (!it.hasFilters) {
                        sortOptionsLiveData.value?.firstOrNull()
                    } else {
                        null
                    }
                    it.copy(sortOption = firstSortOption)
                }
            )
        }
    }

    /**
     * Removes the selected filter from the current [FilterQuery] and reloads the products.
     */
    fun removeSingleFilter(selectedIndex: Int) {
        // Every filter whose title equals filterOptions[selectedIndex] is removed from every
        // category, so identical titles in two categories both go. The index must be valid for
        // filterOptions. Null categories become an empty list, so the changed query loads as a
        // fresh one.
        loadProducts(
            filterQuery = filterQuery?.let {
                it.copy(
                    filterCategories = it.filterCategories?.map { filterCategory ->
                        filterCategory.copy(
                            filters = filterCategory.filters.filter { filter ->
                                filter.title != filterOptions[selectedIndex]
                            }
                        )
                    } ?: emptyList()
                )
            }
        )
    }

    /**
     * Handles the add or remove favorite state of a product.
     *
     * If the user is logged in and multiple wishlists are supported, a dialog is shown to ask
     * the user which list to add the product to; otherwise it is added to the single list.
     * When removing, a dialog is shown only if the product belongs to more than one list.
     *
     * If the user is not logged in, trigger a notification asking them to log in
     * with the appropriate message.
     */
    fun onFavoriteClicked(markAsFavorite: Boolean, product: Storefront.Product) {
        // The login check comes first, so a logged-out user gets the session message whichever way
        // the heart was toggled.
        when {
            userRepository.isUserLoggedIn().not() -> {
                showNoSessionMessage(product)
            }
            markAsFavorite -> {
                markAsFavorite(product)
            }
            else -> {
                removeProductFromWishlist(product)
            }
        }
    }

    /**
     * Updates the countdown timer of a launched product and reposts the list.
     */
    fun onProductLaunched(productLaunched: Storefront.Product) {
        // Reads the current value, not any pending postValue. If no item matches the id,
        // indexOfFirst gives -1, getOrNull gives null, and the list is posted again unchanged.
        productsLiveData.value?.let { productList ->
            val productIndex = productList.indexOfFirst { product ->
                product.product.id == productLaunched.id
            }
            // A valid future date updates the existing timer holder in place. This branch does not
            // create a holder when the item has none.
            if (pdpCountdownTimerHelper.hasValidFutureMetafieldDate(productLaunched)) {
                pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(productLaunched).let {
                    productList.getOrNull(productIndex)?.countdownTimerStateHolder?.calculateRemainingTime(it)
                }
            } else {
                // Without a valid future date the item loses its timer.
                productList.getOrNull(productIndex)?.countdownTimerStateHolder = null
            }
            // The same list instance is posted again; its items were changed in place.
            productsLiveData.postValue(productList)
        }
    }

    fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        // Set synchronously, so this must be called on the main thread.
        showProductDetailsLiveEvent.value = productWithIntentParams
    }

    fun onLogIn() {
        // After login, favorite flags are recomputed over every product gathered so far. Unlike
        // postProductsLiveData, this passes no collection to the conversion and leaves countdown
        // timers as they are.
        products.asProductWithVariantList().let { productList ->
            val wishlisted = updateAllProductsWishlistFlag(productList)
            setupFavoriteData()
            productsLiveData.postValue(wishlisted)
        }
    }

    /**
     * Clears the existing search state from the [searchRepository].
     */
    fun clearSearch() {
        searchRepository.clearSearch()
    }

    /**
     * Adds a product to the wishlist, asking for the list when multiple wishlists are supported.
     */
    private fun markAsFavorite(product: Storefront.Product) {
        // A Collection query selects the collection values for all three sources; a search query
        // or a null query selects the search values.
        val viewType =
            if (filterQuery is FilterQuery.Collection) WishlistAddType.collection else WishlistAddType.text_search
        val viewSource =
            if (filterQuery is FilterQuery.Collection) WishlistSource.collection else WishlistSource.search_plp
        val updateSource =
            if (filterQuery is FilterQuery.Collection) WishlistUpdateSource.collection else WishlistUpdateSource.search_plp

        // With multiple wishlists the user picks a list in a dialog; otherwise the product goes
        // straight to the single list.
        if (wishlistRepository.supportsMultiWishlist) {
            // The collection id is used as both collectionId and viewId, and is null outside
            // collection queries.
            val collection = (filterQuery as? FilterQuery.Collection)?.collection
            val addToWishlistParameter = AddToWishlistParameter(
                productToAdd = product,
                viewType = viewType,
                collectionId = collection?.id,
                collectionTitle = collection?.displayTitle,
                viewSource = viewSource,
                updateSource = updateSource,
                viewId = collection?.id
            )
            showAddToWishlistDialogSingleEvent.postValue(addToWishlistParameter)
        } else {
            addProductToSingleWishlist(
                product = product,
                viewType = viewType
            )
        }
    }

    /**
     * Fetches a collection info from the appropriate source, sets the loader value accordingly.
     */
    private suspend fun fetchCollection(
        collectionGlobalId: String?,
        collectionHandle: String?,
        collection: BelvirexCollection?,
        relatedCategoryData: RelatedCategoryData?,
        queryParameters: QueryParameters? = null
    ) {
        // Matched by the decrement on success below, or by the one in onFetchCollectionFailure.
        incrementLoading()

        val fetchedCollection = try {
            // The wishlist cache is filled before the products arrive, so their favorite flags can
            // be worked out. An exception here takes the same failure path as a failed fetch.
            if (wishlistRepository.isWishlistEnabled() && userRepository.isUserLoggedIn()) {
                wishlistRepository.initializeWishlistCache()
            }

            getCollectionUseCase(collectionGlobalId, collectionHandle, collection)
        } catch (e: Exception) {
            // Returning skips setupCollection, so filterQuery stays as it was.
            onFetchCollectionFailure(e)
            return
        }

        // The count goes down before setupCollection, because loadProducts counts its own work.
        decrementLoading()
        setupCollection(fetchedCollection, relatedCategoryData, queryParameters)
    }

    /**
     * Handles displaying and fetching the info for a [BelvirexCollection].
     */
    private suspend fun setupCollection(
        collection: BelvirexCollection,
        relatedCategoryData: RelatedCategoryData?,
        queryParameters: QueryParameters? = null
    ) {
        // Must be assigned before setupSortOptions and getFilterCategoriesUseCase below, since
        // both read the field.
        filterQuery =
            FilterQuery.Collection(collection = collection, relatedCategory = relatedCategoryData)

        setupSortOptions()

        // If we have query parameters, we perform a filter query for the appropriate categories
        queryParameters?.let { params ->
            val filterCategories = try {
                getFilterCategoriesUseCase(filterQuery ?: throw AsyncException.NullDataException("Null filter categories"))
            } catch (e: Exception) {
                emptyList()
            }

            // Each (identifier, values) pair picks the category with the same id, keeps its
            // filters whose trimmed tag is among the values, and marks them selected. For example,
            // {"color": ["red"]} against tags " red" and "blue" keeps only red. An unknown id, or
            // a category with no match, adds nothing.
            val paramsFilterCategories = mutableListOf<FilterCategory>()
            params.params.forEach { (identifier, values) ->
                filterCategories
                    .firstOrNull { category -> category.id == identifier }
                    ?.let { category ->
                        category.filters
                            .filter { filter -> filter.tag.trim() in values }
                            .map { filter -> filter.copy(selected = true) }
                            .let { filters ->
                                if (filters.isNotEmpty()) {
                                    category.copy(filters = filters)
                                } else {
                                    null
                                }
                            }
                    }
                    ?.let { category -> paramsFilterCategories.add(category) }
            }

            // The matched categories replace any existing ones; this list is empty when nothing
            // matched.
            filterQuery = filterQuery?.copy(filterCategories = paramsFilterCategories)

        }

        // Uppercased using the device's default locale.
        titleLiveData.postValue(collection.displayTitle.uppercase(Locale.getDefault()))
        analyticsHelper.logCollectionViewed(collection = collection, viewSource = viewSource)
        // Called with the field query itself, so loadProducts sees no change. It keeps the
        // products buffer and posts no search analytics.
        loadProducts()
    }

    /**
     * Handles collection api failure.
     */
    private fun onFetchCollectionFailure(exception: Exception) {
        // The TAG extension from LogHelper is resolved on the view model through with.
        logger.logError(
            tag = with(LogHelper) { this@ProductsListViewModel.TAG },
            message = "Error loading collection: ${exception.message}",
            throwable = exception
        )
        showErrorLiveData.postValue(ErrorType.Dialog(R.string.error_product_list_could_not_load_products))
        // Balances the increment made in fetchCollection, whose success path returned early.
        decrementLoading()
    }

    /**
     * Loads a list of products.
     */
    private fun loadProducts(
        fetchNextPage: Boolean = false,
        filterQuery: FilterQuery? = this.filterQuery
    ) {
        // Only one load runs at a time. A second call made meanwhile, such as a repeated
        // bottom-reached event, is ignored.
        if (isLoadingMoreItems) return

        isLoadingMoreItems = true

        incrementLoading()
        viewModelScope.launch {
            try {
                // fetchNextPage asks for the page after the last one. Any exception, including one
                // from the steps below, goes to the catch block.
                val queryResponse = getQueriedProductsUseCase(filterQuery, fetchNextPage)

                // A query different from the last successful one counts as fresh: old products are
                // dropped and redirect and analytics are handled. An equal query is a further
                // page, whose results are appended. This depends on FilterQuery equality.
                if (filterQuery != this@ProductsListViewModel.filterQuery) {
                    products.clear()

                    // A non-empty redirect is parsed and posted. A parse failure is logged and
                    // treated as no redirect. Products are still posted either way.
                    val redirect = queryResponse.redirect

                    // Redirect if present
                    val redirected = if (redirect.isNullOrEmpty().not()) {
                        try {
                            val uri = Uri.parse(redirect)
                            redirectEvent.postValue(uri)
                            true
                        } catch (e: Exception) {
                            logger.logError(
                                tag = with(LogHelper) { this@launch.TAG },
                                message = "failed to parse redirect for search : $redirect",
                                throwable = e
                            )
                            false
                        }
                    } else {
                        false
                    }

                    // If no redirection and this is a search, then post analytics
                    if (!redirected) {
                        // Search analytics are logged only if some query had already loaded
                        // successfully, so the first search on a screen that has never loaded is
                        // not logged.
                        if (this@ProductsListViewModel.filterQuery != null && filterQuery is FilterQuery.Search) {
                            val searchQuery: String = filterQuery.query
                            val productCount = queryResponse.products.size

                            val products =
                                queryResponse.products.map { this@ProductsListViewModel.rawIdHelper.rawId(it) }
                            analyticsHelper.logProductSearch(
                                query = searchQuery,
                                numOfResults = productCount,
                                products = products,
                                filters = filterQuery.filterCategories.orEmpty()
                            )
                        }
                    }

                }

                // Appends to the buffer; for a fresh query the buffer was just emptied.
                postProductsLiveData(queryResponse.products)
                // Set synchronously, since viewModelScope runs on the main dispatcher.
                relatedCategoriesLiveData.value = queryResponse.relatedCategories
                // The field changes only after a successful load, so after a failure the next
                // comparison still sees the failed query as different.
                this@ProductsListViewModel.filterQuery = filterQuery
            } catch (exception: Exception) {
                logger.logError(
                    tag = with(LogHelper) { this@ProductsListViewModel.TAG },
                    message = exception.message,
                    throwable = exception
                )

                // The snackbar appears only when a fresh query fails. A failed further page of the
                // same query is only logged.
                if (filterQuery != this@ProductsListViewModel.filterQuery) {
                    showErrorLiveData.postValue(ErrorType.Snackbar(R.string.error_product_list_could_not_load_more_products))
                }
            } finally {
                // Runs after both success and failure, releasing the gate and the progress count.
                postFilterLiveData()
                isLoadingMoreItems = false
                decrementLoading()
            }
        }
    }

    // Posts the wishlist settings used by the list
    private fun setupFavoriteData() {
        // Reports whether the wishlist is enabled and whether the stored user tokens have expired.
        favoriteDataSingleLiveEvent.postValue(
            ProductsListFavoriteSettingsData(
                isWishlistEnabled = wishlistRepository.isWishlistEnabled(),
                isUserSessionExpired = preferencesHelper.getUserTokens().isExpired()
            )
        )
    }

    /**
     * Adds new products to the existing products list and posts this value.
     */
    private fun postProductsLiveData(newProducts: List<Storefront.Product>) {
        // With no new and no stored products, an empty list is posted and the conversion is
        // skipped.
        if (newProducts.size + products.size == 0) {
            productsLiveData.postValue(emptyList())
            return
        }

        // The same instance is used across pages, so each post holds every page loaded so far.
        products.addAll(newProducts)

        // The collection is passed to the conversion only for collection queries; search queries
        // pass null.
        val collection = (filterQuery as? FilterQuery.Collection)?.collection

        // Wishlist flags are applied first and then countdown timers, both in place on the same
        // items.
        products.asProductWithVariantList(collection).let { productList ->
            val wishlisted = updateAllProductsWishlistFlag(productList)
            val launched = updateAllProductsLaunched(wishlisted)
            productsLiveData.postValue(launched)
        }
    }

    /**
     * Adds new filter options and posts the update.
     */
    private fun postFilterLiveData() {
        // Without a query, every option is dropped. Otherwise titles that left the query are
        // removed, new titles are added at the front, and the order of the remaining titles is
        // kept. For example, [A, B] with query titles [B, C] becomes [B] and then [C, B].
        if (filterQuery == null) {
            filterOptions.clear()
        } else {
            filterOptions.subtract(
                (filterQuery?.filterCategories?.mapNotNull { filterCategory ->
                    filterCategory.filters.map { filter ->
                        filter.title
                    }
                }?.flatten() ?: emptyList())
            )
                .let {
                    filterOptions.removeAll(it)
                }
            filterQuery?.filterCategories?.mapNotNull { filterCategory ->
                filterCategory.filters.map { filter ->
                    filter.title
                }
            }
                ?.flatten()
                ?.subtract(filterOptions)
                ?.let {
                    filterOptions.addAll(0, it)
                }
        }



        // The mutable list itself is posted, not a copy.
        filterOptionsLiveData.postValue(filterOptions)
    }

    /**
     * Clears out data from any previously loaded state.
     */
    private fun clearData() {
        // Releasing the gate lets the reload that follows start even if a page load is still
        // running.
        isLoadingMoreItems = false
        products.clear()
        shouldResetScrollState = true
        // Resets the repository's paging requests, so the next load starts again from the first
        // page.
        collectionRepository.resetRequests()
    }

    private fun incrementLoading() {
        setLoadingCount(loadingCount.plus(1))
    }

    private fun decrementLoading() {
        setLoadingCount(loadingCount.minus(1))
    }

    companion object {
        /**
         * Possible wishlist scenarios.
         */
        const val MISSING_WISHLIST = 0
        /**
         * Values compared against the number of wishlists that hold a product in
         * removeProductFromWishlist.
         */
        const val SINGLE_WISHLIST = 1
    }

    /**
     * Add product to wishlist with one list.
     */
    private fun addProductToSingleWishlist(product: Storefront.Product, viewType: WishlistAddType) {
        // The add is done by the closure, which receives the product, the view model and the view
        // type.
        viewModelScope.launch(
            block = ProductsListViewModelAddProductToSingleWishlistClosure(product, this, viewType)
        )
    }

    /**
     * Remove product from wishlist based on the total lists that the product can belong to.
     */
    private fun removeProductFromWishlist(product: Storefront.Product) {
        // The product's raw id is what the repository is asked about.
        val variantId: String = rawIdHelper.rawId(product)

        val wishList = wishlistRepository.getWishlistsForProduct(variantId)

        // No list means an error, one list means a direct removal, and two or more lists open a
        // dialog so the user can choose.
        when (wishList.size) {
            MISSING_WISHLIST -> {
                handleWishlistError(WishlistException.RemoveFromWishlistException())
            }
            SINGLE_WISHLIST -> {
                removeProductFromSingleWishlist(product, wishList.first().listId)
            }
            else -> {
                val updateSource =
                    if (filterQuery is FilterQuery.Collection) WishlistUpdateSource.collection else WishlistUpdateSource.search_plp
                showRemoveFromWishlistDialogSingleEvent.postValue(
                    RemoveFromWishlistParameter(
                        productToRemove = product,
                        viewSource = updateSource
                    )
                )
            }
        }
    }

    /**
     * Remove product from wishlist.
     * The products list is refreshed afterwards so the favorite state matches the result.
     */
    private fun removeProductFromSingleWishlist(product: Storefront.Product, listId: String) {
        // The collection id is sent as viewId only for collection queries.
        viewModelScope.launch {
            try {
                val collection = (filterQuery as? FilterQuery.Collection)?.collection

                val source =
                    if (filterQuery is FilterQuery.Collection) WishlistUpdateSource.collection else WishlistUpdateSource.search_plp
                wishlistRepository.removeProductFromWishList(
                    listId = listId,
                    addedProduct = product,
                    updateSource = source,
                    viewId = collection?.id
                )
                // Reposts the list so the heart shows the repository's new state.
                refreshFavorites()
            } catch (exception: Exception) {
                handleWishlistError(exception)
            }
        }
    }

    /**
     * Handles wishlist errors.
     */
    private fun handleWishlistError(exception: Exception) {
        // A NoVariantsToRemoveFromWishlistException is ignored. Any other error is reported, and
        // the list is refreshed so the heart goes back to its saved state.
        if (exception !is WishlistException.NoVariantsToRemoveFromWishlistException) {
            sendUpdateWishlistErrorEvent(exception)
            refreshFavorites()
        }
    }

    /**
     * Updates the wishlist flag of each product.
     */
    private fun updateAllProductsWishlistFlag(variants: List<ProductWithVariant>): List<ProductWithVariant> {
        // When no variant is saved, the list comes back as it is and the existing isFavorite
        // values are left untouched.
        val savedVariantIds = wishlistRepository.getAllFavoriteVariantIds().toSet()

        if (savedVariantIds.isEmpty()) {
            return variants
        }

        // A product counts as a favorite when any of its variant raw ids is in the saved set.
        variants.forEach { productWithVariant ->
            productWithVariant.isFavorite =
                isProductInWishlist(productWithVariant.product, savedVariantIds)
        }

        return variants
    }

    /**
     * Updates the countdown timer of each product.
     */
    private fun updateAllProductsLaunched(variants: List<ProductWithVariant>): List<ProductWithVariant> {
        // Without a countdown timer block, timers are left exactly as they are.
        if (pdpCountdownTimerHelper.hasCountdownTimerBlock().not()) {
            return variants
        }
        // A product with a valid future date gets a new holder, or its existing holder is
        // recalculated. A product without one loses its holder.
        variants.forEach { productWithVariant ->
            if (pdpCountdownTimerHelper.hasValidFutureMetafieldDate(productWithVariant.product)) {
                val date =
                    pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(productWithVariant.product)
                if (productWithVariant.countdownTimerStateHolder == null) {
                    val countdownTimer = CountdownTimerStateHolder()
                    countdownTimer.calculateRemainingTime(date)
                    productWithVariant.countdownTimerStateHolder = countdownTimer
                } else {
                    productWithVariant.countdownTimerStateHolder?.calculateRemainingTime(date)
                }
            } else {
                productWithVariant.countdownTimerStateHolder = null
            }
        }
        return variants
    }

    /**
     * Identifies if a product is in the wishlist for the current user session.
     */
    private fun isProductInWishlist(
        product: Storefront.Product,
        wishlistVariantsIds: Set<String>
    ): Boolean =
        product.variantsRawIds(rawIdHelper).any { it in wishlistVariantsIds }

    /**
     * Posts a message asking the user to log in.
     */
    private fun showNoSessionMessage(product: Storefront.Product) {
        noSessionSingleLiveEvent.postValue(getNoSessionMessage() to product)
    }

    // The app name is put into one of two messages, depending on whether account creation is
    // enabled.
    private fun getNoSessionMessage(): String =
        BelvirexBaseApplication.getInstance().applicationName.let { appName: String ->
            if (appConfiguration.isAccountCreationEnabled()) {
                resourceRepository.getString(
                    R.string.product_list_favorite_dialog_positive_message,
                    appName
                )
            } else {
                resourceRepository.getString(
                    R.string.product_list_favorite_dialog_message_account_not_available,
                    appName
                )
            }

        }

    /**
     * Refreshes and resets sort options data.
     */
    private suspend fun setupSortOptions() {
        // Options come from the field filterQuery. On failure an empty list is posted, and the
        // default-sort flag is posted only on success.
        try {
            sortOptionsLiveData.postValue(
                getSortOptionsUseCase(filterQuery)
            )
            showDefaultSortOptionLiveData.postValue(true)
        } catch (e: Exception) {
            sortOptionsLiveData.postValue(emptyList())
        }
    }

    /**
     * Determines if sort and filters should be performed.
     */
    private fun canSortAndFilter(): Boolean {
        // Searches can always sort and filter; collections can only when the repository allows it.
        // A null query allows neither.
        return filterQuery is FilterQuery.Search || (filterQuery is FilterQuery.Collection && collectionRepository.canSortAndFilter)
    }
}

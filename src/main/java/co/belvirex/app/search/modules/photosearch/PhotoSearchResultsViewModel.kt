/*
 * Drives the photo search results screen. It starts from either an image URI with its detected
 * items or an image URL that must be sent to the repository first. Each detected item becomes a
 * dot marker. Choosing a dot loads that item's ads. The ads are turned into Shopify product IDs,
 * and products are fetched in pages of 20 as the list scrolls. Sorting reorders the same ads and
 * restarts paging. clearAdapter bumps a generation counter so fetches still running from an
 * earlier selection drop their results. Favorite toggles go through the wishlist repository, then
 * recompute one item's flag and post an item-changed notice.
 */
package co.belvirex.app.search.modules.photosearch

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.models.syte.Ad
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.search.models.sort.SyteSortOption
import co.belvirex.app.search.modules.photosearch.viewobjects.DotMarker
import co.belvirex.app.search.utils.enums.PhotoSearchSortOptionType
import co.belvirex.app.search.utils.pokos.NotifyAdapterChanged
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.asProductWithVariantList
import co.belvirex.app.utils.extensions.shopify.firstVariant
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchProduct
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchResult
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.PhotoSearchData
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commonandroid.extensions.getApplicationName
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront.Product
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import kotlinx.coroutines.launch

/**
 * Every collaborator is taken as an interface with a shared default, so any of them can be
 * replaced through the constructor.
 */
class PhotoSearchResultsViewModel(
    private val logger: LogHelperInterface = LogHelper,
    private val photoSearchRepository: PhotoSearchRepositoryInterface = PhotoSearchRepository,
    private val shopifyDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
) : BaseViewModel() {

    //region Vars
    val closeScreenLiveData = SingleLiveEvent<Unit>()
    val goBackScreenLiveData = SingleLiveEvent<Unit>()
    val productsDotsLiveData = MutableLiveData<List<DotMarker>>()
    val targetImageUriLiveData = MutableLiveData<Uri>()
    val targetImageUrlLiveData = MutableLiveData<String>()
    val loadedProductsLiveData = MutableLiveData<List<ProductWithVariant>>()
    val showProductsLiveData = MutableLiveData<Boolean>()
    val notifyAdapterChangedLiveData = MutableLiveData<NotifyAdapterChanged>()
    val sortOptionsLiveData = MutableLiveData<List<BaseSortOption>>()
    val sortSelectedIndexLiveData = MutableLiveData<Int>()
    val showProductDetailsLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val noSessionSingleLiveEvent = SingleLiveEvent<Pair<String, Product>>()
    val favoriteDataSingleLiveEvent = SingleLiveEvent<ProductsListFavoriteSettingsData>()
    val showPopupDotMarkerLiveData = MutableLiveData<List<Pair<DotMarker, Boolean>>>()
    val updateWishlistErrorLiveEvent = SingleLiveEvent<String>()
    private var selectedProduct: PhotoSearchProduct? = null
    /**
     * Detected items in the order the search returned them; an item's index here equals its dot
     * marker's index, which onPointClicked relies on.
     */
    private var photoSearchProducts: List<PhotoSearchProduct> = emptyList()
    /**
     * Ordered product IDs taken from loadedAds; each page fetch reads a slice of this list.
     */
    private var loadedProductsIds: List<String> = ArrayList()
    /**
     * Accumulates every fetched page; the same instance is posted to loadedProductsLiveData, so
     * clearing it also empties what observers hold.
     */
    private val loadedProductsWithVariant: ArrayList<ProductWithVariant> = arrayListOf()
    /**
     * Set while a page fetch is running so shouldLoadMore does not start a second, overlapping
     * fetch.
     */
    private var isLoading = false
    /**
     * Captured by each page fetch and compared when results arrive; clearAdapter increments it so
     * results from an earlier selection or sort are discarded.
     */
    private var fetchGeneration = 0
    /**
     * Ads for the currently selected item; sorting works on this list and leaves its own order
     * untouched.
     */
    private var loadedAds = arrayListOf<Ad>()
    //endregion

    //region Internal
    private fun getWishlistVariantsIds(): MutableList<String> {
        return wishlistRepository.allFavoriteVariantIds.toMutableList()
    }

    /**
     * Assigning the products always runs the full setup chain, so both entry paths end in the same
     * dot, sort and offer setup.
     */
    private fun setPhotoSearchProducts(value: List<PhotoSearchProduct>) {
        photoSearchProducts = value
        onPhotoSearchProductsSet()
    }
    //endregion

    //region Events
    fun setPhotoSearchData(photoSearchData: PhotoSearchData) {
        // A precomputed result already carries an image URI and its items, while an image URL
        // needs a remote lookup before any items exist.
        when (photoSearchData) {
            is PhotoSearchData.PhotoResults -> {
                setupPhotoSearchResultData(photoSearchData.photoSearchResult)
            }
            is PhotoSearchData.ImageUrl -> {
                setupPhotoSearchResultData(photoSearchData.imageUrl)
            }
        }
    }

    /**
     * An out-of-range position does nothing. Otherwise it loads that item's offers and marks only
     * the clicked dot as true. For example, with three dots and position 1 it posts (d0,false),
     * (d1,true), (d2,false). If no dots have been posted yet, it posts an empty list.
     */
    fun onPointClicked(clickedPosition: Int) {
        photoSearchProducts.getOrNull(clickedPosition)?.let {
            loadOffers(it)
            productsDotsLiveData.value?.mapIndexed { index, dotMarker ->
                Pair(dotMarker, index == clickedPosition)
            }?.let { showPopupDotMarkerLiveData.postValue(it) } ?: showPopupDotMarkerLiveData.postValue(emptyList())
        }
    }

    fun onCloseClicked() {
        closeScreenLiveData.postCall()
    }

    fun onBackPressed() {
        goBackScreenLiveData.call()
    }

    /**
     * Fetches the next page once the scrolled position reaches the item count. For example, with
     * 20 loaded items and a position of 20, it requests IDs 20 to 39. It is skipped while a fetch
     * is running or when no item is visible (negative first index).
     */
    fun shouldLoadMore(currentItemPosition: Int, itemsCount: Int, firstVisibleItem: Int) {
        if (currentItemPosition >= itemsCount.orZero()) {
            if (firstVisibleItem >= 0 && !isLoading) {
                fetchProductsFromLoadedIds(currentItemPosition)
            }
        }
    }

    /**
     * Clears the adapter first, which bumps fetchGeneration. It then picks a comparator by the
     * selected index, with any unknown index falling to the fourth one. It rebuilds the ID list
     * from the sorted copy and fetches again from position 0.
     */
    fun sortItemSelected(index: Int, sortOption: BaseSortOption) {
        sortSelectedIndexLiveData.postValue(index)
        clearAdapter()
        val sortedOffers = when (index) {
            PhotoSearchSortOptionType.BEST_MATCH.position -> {
                loadedAds.sortedWith(PhotoSearchResultsViewModelSortItemSelectedInlinedSortedByDescendingClosure())
            }
            PhotoSearchSortOptionType.PRICE_HIGH_TO_LOW.position -> {
                loadedAds.sortedWith(PhotoSearchResultsViewModelSortItemSelectedInlinedSortedByDescendingClosure2())
            }
            PhotoSearchSortOptionType.PRICE_LOW_TO_HIGH.position -> {
                loadedAds.sortedWith(PhotoSearchResultsViewModelSortItemSelectedInlinedSortedByClosure())
            }
            else -> {
                loadedAds.sortedWith(PhotoSearchResultsViewModelSortItemSelectedInlinedSortedByDescendingClosure3())
            }
        }
        // Ads without a Shopify ID are dropped, so the ID list can be shorter than loadedAds.
        loadedProductsIds = sortedOffers.mapNotNull { it.originalData.shopifyId?.let(rawIdHelper::toProductId) }
        fetchProductsFromLoadedIds()
    }

    fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        // The analytics event is logged before the navigation event is emitted.
        analyticsHelper.logProductSelectedAfterSearch(
            productWithIntentParams.product.toProductAnalyticsModel(),
            productWithIntentParams.searchTypeFromProductSource
        )
        showProductDetailsLiveEvent.value = productWithIntentParams
    }

    fun onFavoriteClicked(markAsFavorite: Boolean, product: Product) {
        // A product with no first variant is ignored. The expired-session check comes before add
        // or remove, so a signed-out user never reaches the repository and gets the sign-in
        // message instead.
        val variant = product.firstVariant ?: return
        val productFavorite = ProductWithVariantId(product, rawIdHelper.rawId(variant))
        if (preferencesHelper.userTokens.isExpired) {
            showNoSessionMessage(product)
        } else if (markAsFavorite) {
            addVariantToWishlist(productFavorite)
        } else {
            removeProductFromWishlist(productFavorite)
        }
    }
    //endregion

    //region Favorites/Wishlist
    private fun showNoSessionMessage(product: Product) {
        noSessionSingleLiveEvent.postValue(Pair(getNoSessionMessage(), product))
    }

    /**
     * Both messages are formatted with the application name. Which one is used depends only on
     * whether account creation is enabled in the configuration.
     */
    private fun getNoSessionMessage(): String {
        val applicationName = BelvirexBaseApplication.getInstance().getApplicationName()
        return if (belvirexConfiguration.isAccountCreationEnabled) {
            resourceRepository.getString(R.string.shared_element_product_add_to_favorites_login_alert_message, applicationName)
        } else {
            resourceRepository.getString(R.string.shared_element_product_add_to_favorites_no_login_alert_message, applicationName)
        }
    }

    private fun setupPhotoSearchResultData(photoSearchResult: PhotoSearchResult) {
        targetImageUriLiveData.postValue(photoSearchResult.imageUri)
        setPhotoSearchProducts(photoSearchResult.products)
    }

    private fun setupPhotoSearchResultData(imageUrl: String) {
        targetImageUrlLiveData.postValue(imageUrl)
        getProducts(imageUrl)
    }

    /**
     * Builds one dot per item, using its list index as the dot's position. It reposts the current
     * loaded list with refreshed favorite flags, then publishes sort options and favorite
     * settings. Finally it starts loading offers for the first item.
     */
    private fun onPhotoSearchProductsSet() {
        val productDots: List<DotMarker> = photoSearchProducts.mapIndexed { index, photoSearchProduct ->
            DotMarker(photoSearchProduct.reference, photoSearchProduct.label, index)
        }
        productsDotsLiveData.postValue(productDots)
        loadedProductsLiveData.postValue(updateAllProductsWishlistFlag(loadedProductsWithVariant))
        setupSortOptions()
        setupFavoriteData()
        loadInitialOffers(productDots)
    }

    /**
     * Uses the first list in the wishlist cache. An empty cache makes first() throw, and the
     * general catch turns that into an error event. On any failure except
     * NoVariantsToRemoveFromWishlistException, it posts an error and marks the item as a favorite
     * again. That exception is ignored without any UI update.
     */
    private fun removeProductFromWishlist(productFavorite: ProductWithVariantId) {
        viewModelScope.launch {
            try {
                val listId = wishlistRepository.getWishlistCache().values.first().listId
                wishlistRepository.removeProductFromWishList(listId, productFavorite.product, source = WishlistUpdateSource.image_search, blockId = null)
                updateWishlistItemAndRefresh(false, productFavorite)
            } catch (ex: Exception) {
                if (ex !is WishlistException.NoVariantsToRemoveFromWishlistException) {
                    sendUpdateWishlistErrorEvent(ex)
                    updateWishlistItemAndRefresh(true, productFavorite)
                }
            }
        }
    }

    /**
     * The item is added only when the cache has a list. A WishlistException posts an error and
     * reverts the item to not favorite.
     */
    private fun addVariantToWishlist(productFavorite: ProductWithVariantId) {
        viewModelScope.launch {
            try {
                val listId = wishlistRepository.getWishlistCache().values.firstOrNull()?.listId
                listId?.let { wishlistRepository.addItemToWishlistWithId(listId, productFavorite.variantId, productFavorite.product, WishlistAddType.image_search, source = WishlistUpdateSource.image_search, blockId = null) }
                updateWishlistItemAndRefresh(true, productFavorite)
            } catch (e: WishlistException) {
                sendUpdateWishlistErrorEvent(e)
                updateWishlistItemAndRefresh(false, productFavorite)
            }
        }
    }

    /**
     * The item's flag is recomputed by asking the repository through isProductInWishlist, not
     * copied from addToWishlist. The item is matched by product ID, and the notice carries its
     * index in the loaded list.
     */
    private fun updateWishlistItemAndRefresh(addToWishlist: Boolean, productFavorite: ProductWithVariantId) {
        if (addToWishlist) {
            getWishlistVariantsIds().add(productFavorite.variantId)
        } else {
            val variantsIdsFromProduct = loadedProductsLiveData.value
                ?.find { it.product.id == productFavorite.product.id }
                ?.product
                ?.variantsRawIds(rawIdHelper)
            variantsIdsFromProduct?.let { getWishlistVariantsIds().removeAll(it) }
        }
        loadedProductsLiveData.value?.let {
            val index = getIndexOfProduct(it, productFavorite)
            it.getOrNull(index)?.isFavorite = isProductInWishlist(productFavorite.product)
            notifyAdapterChangedLiveData.postValue(NotifyAdapterChanged.ItemChanged(index))
        }
    }

    private fun isProductInWishlist(product: Product): Boolean {
        // A product counts as a favorite if any of its variant raw IDs is in any wishlist.
        return product.variantsRawIds(rawIdHelper).any { wishlistRepository.isProductInAnyList(variantId = it) }
    }

    private fun getIndexOfProduct(productsList: List<ProductWithVariant>, productWithVariantId: ProductWithVariantId): Int {
        return productsList.indexOfFirst {
            it.product.id == productWithVariantId.product.id
        }
    }

    private fun updateAllProductsWishlistFlag(productsList: List<ProductWithVariant>): List<ProductWithVariant> {
        // With no favorite variant IDs at all, the per-product checks are skipped and the existing
        // flags stay as they are. Otherwise the flags are set in place and the same list is
        // returned.
        if (getWishlistVariantsIds().isEmpty()) return productsList

        productsList.forEach { it.isFavorite = isProductInWishlist(it.product) }
        return productsList
    }

    private fun sendUpdateWishlistErrorEvent(throwable: Throwable) {
        // A UserException supplies its own message resource; every other error gets the generic
        // try-again message.
        val errorKey = (throwable as? UserException)?.messageRes ?: R.string.general_try_again_later
        updateWishlistErrorLiveEvent.postValue(resourceRepository.getString(errorKey))
    }
    //endregion

    //region Data Fetchings
    private fun fetchProductsFromLoadedIds(initialPosition: Int = 0) {
        // Works out the end of the slice. With 45 IDs and a start of 40, the count is 20, then
        // clamped to 5, giving an end of 45 and the slice 40 to 44. With a start of 45 or more,
        // the end is not past the start, so nothing is fetched.
        var nextCount = MAX_QUERY_ITEMS
        if (initialPosition + nextCount >= loadedProductsIds.size) {
            nextCount = loadedProductsIds.size - initialPosition
        }
        nextCount += initialPosition
        if (nextCount <= initialPosition) return

        val currentIds = loadedProductsIds.subList(initialPosition, nextCount)
        showLoading()
        isLoading = true
        val generation = fetchGeneration
        viewModelScope.launch {
            try {
                val products = shopifyDataSource.findProductsById(currentIds)
                // A selection or sort made during the request changed the generation, so these
                // results belong to an old ID list and are dropped. clearAdapter has already reset
                // isLoading in that case.
                if (generation != fetchGeneration) return@launch
                val productsWithVariant = products.asProductWithVariantList()

                loadedProductsWithVariant.addAll(updateAllProductsWishlistFlag(productsWithVariant))
                loadedProductsLiveData.postValue(loadedProductsWithVariant)
                // Reports only the new range, starting at the page's first position with the
                // number of products actually returned.
                notifyAdapterChangedLiveData.postValue(NotifyAdapterChanged.RangeChanged(initialPosition, productsWithVariant.size))
                showProductsLiveData.postValue(true)
                isLoading = false
                hideLoading()
            } catch (ex: Exception) {
                logger.logError(TAG, ex.message, ex)
                isLoading = false
                hideLoading()
            }
        }
    }

    private fun clearAdapter() {
        // Increment before clearing so any fetch already in flight sees a stale generation when it
        // completes.
        fetchGeneration++
        isLoading = false
        loadedProductsWithVariant.clear()
        notifyAdapterChangedLiveData.postValue(NotifyAdapterChanged.DataSetChanged)
        showProductsLiveData.postValue(false)
    }

    /**
     * Called from dot clicks and from initial setup. A null offer list counts as empty, which
     * leaves an empty ID list and no page fetch. Loading is hidden before the first page fetch
     * shows it again.
     */
    fun loadOffers(product: PhotoSearchProduct) {
        selectedProduct = product
        clearAdapter()
        viewModelScope.launch {
            try {
                showLoading()
                val offers = photoSearchRepository.getOffers(product)
                loadedAds.clear()
                loadedAds.addAll(offers.orEmpty())
                loadedProductsIds = loadedAds.mapNotNull { it.originalData.shopifyId?.let(RawIdHelper::toProductId) }
                hideLoading()
                fetchProductsFromLoadedIds()
            } catch (ex: Exception) {
                logger.logError(TAG, ex.message, ex)
                hideLoading()
            }
        }
    }

    private fun setupFavoriteData() {
        // Observers get both whether the wishlist is enabled and whether the session has expired.
        favoriteDataSingleLiveEvent.postValue(ProductsListFavoriteSettingsData(wishlistRepository.isWishlistEnabled, preferencesHelper.userTokens.isExpired))
    }

    private fun setupSortOptions() {
        // One option per enum value, in declared order, with Best Match preselected.
        val sortOptions = PhotoSearchSortOptionType.values()
            .map { SyteSortOption(ResourceRepository.getString(it.resId)) }
        sortOptionsLiveData.postValue(sortOptions)
        sortSelectedIndexLiveData.postValue(PhotoSearchSortOptionType.BEST_MATCH.position)
    }
    //endregion

    //region Data Fetchings
    private fun loadInitialOffers(productDots: List<DotMarker>) {
        // When there are no detected items, the loading indicator shown here is hidden at once.
        // Every dot is posted as highlighted regardless.
        showLoading()
        photoSearchProducts.firstOrNull()?.let(::loadOffers) ?: hideLoading()
        showPopupDotMarkerLiveData.postValue(productDots.map { Pair(it, true) })
    }

    /**
     * A null result is treated as an empty list, which still runs setup and posts an empty set of
     * dots. Errors are only logged, and the loading indicator is hidden.
     */
    fun getProducts(imageUrl: String) {
        viewModelScope.launch {
            try {
                showLoading()
                val products = photoSearchRepository.getProductsWithImageUrl(imageUrl)
                setPhotoSearchProducts(products.orEmpty())
                hideLoading()
            } catch (ex: Exception) {
                logger.logError(TAG, ex.message, ex)
                hideLoading()
            }
        }
    }
    //endregion

    companion object {
        /**
         * Page size for product fetches by ID and the step used by the slice math in
         * fetchProductsFromLoadedIds.
         */
        private const val MAX_QUERY_ITEMS = 20
    }
}

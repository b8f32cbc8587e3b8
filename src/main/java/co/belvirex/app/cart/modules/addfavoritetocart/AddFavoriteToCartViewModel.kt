/*
 * Backs a screen that lists the shopper's wishlist products so they can tick some and add them to
 * the cart. On creation it reads the cached wishlists one page at a time and appends new view
 * items to addFavoriteToCartViewItemsLiveData, and onBottomReached asks for more. A tap opens the
 * product page or the quick-add sheet, or unticks an item, while onProductWithVariantIdSelected
 * ticks an item and first adds it to a wishlist when it is not listed. addItemsToCart starts one
 * cart add per ticked item, waits for all of them, then emits a dismiss event. The paging states,
 * the loading flag and each item's isChecked flag are mutable state shared by these coroutines.
 */
package co.belvirex.app.cart.modules.addfavoritetocart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.R
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.cart.utils.pokos.WishlistFetchState
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.extensions.shopify.isAvailableForSale
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every dependency defaults to an app-wide instance and can be swapped through the constructor,
 * and the configuration is read only once while the fields below are set up.
 */
class AddFavoriteToCartViewModel(private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
                                 internal val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
                                 private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface = SubscriptionProductsRepository,
                                 internal val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
                                 private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
                                 private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
                                 private val logger: LogHelperInterface = LogHelper,
                                 private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
                                 internal val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.instance.appComponent.addItemsToCartUseCase,
                                 belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration) : BaseViewModel() {

    /**
     * Becomes true once no wishlist has a page left to read, after which onBottomReached no longer
     * fetches.
     */
    private var didLoadAllProducts: Boolean = false
    /**
     * Null until the first fetch builds one state per cached wishlist, each starting at page 0. A
     * currentPage of -1 marks a wishlist that has been fully read, and addToWishlist sets this
     * back to null so the next fetch rebuilds it.
     */
    private var wishlistFetchStates: List<WishlistFetchState>? = null
    /**
     * Stops page loads from overlapping. Both the success path and the WishlistException path of
     * fetchNextPageOfWishlistProducts clear it.
     */
    private var isLoadingPage: Boolean = false
    /**
     * Items are ticked or unticked in place, so a selection change reaches the list only through
     * refreshAndScrollToPositionLiveEvent and not through a new list value.
     */
    val addFavoriteToCartViewItemsLiveData = MutableLiveData<List<AddFavoriteToCartViewItem>?>()
    /**
     * Carries the position of the item to redraw after its selection changes.
     */
    val refreshAndScrollToPositionLiveEvent = SingleLiveEvent<Int?>()
    val openQuickAddFavoriteToCartLiveEvent = SingleLiveEvent<AddFavoriteToCartViewItem?>()
    val openProductLiveEvent = SingleLiveEvent<AddFavoriteToCartViewItem?>()
    /**
     * True when at least one item is ticked, and null while the list itself is null.
     */
    val showAddToCartButtonLiveData = MutableLiveData<Boolean?>()
    /**
     * Carries error text, and an empty string means the screen closes without an error.
     */
    val dismissWithOptionalErrorLiveEvent = SingleLiveEvent<String?>()
    val addToCartButtonTextLiveData = MutableLiveData<Int?>()

    /**
     * When either setting is on, onItemClicked sends every tap to the product page.
     */
    private val customAddToCartEnabled =
        belvirexConfiguration.settings?.settingConfig?.hasCustomAddToCart.orFalse()
    private val customVariantSelectorEnabled =
        belvirexConfiguration.settings?.settingConfig?.hasCustomVariantSelector.orFalse()

    /**
     * The first page load starts in a coroutine, while the button text is set right away.
     */
    init {
        fetchNextPageOfWishlistProducts()
        setupAddToCartButton()
    }

    fun onBottomReached() {
        //load next page only if not all products were loaded yet
        if (!didLoadAllProducts) {
            fetchNextPageOfWishlistProducts()
        }
    }

    /**
     * The position is null when the list is null and -1 when the item is not in it.
     */
    fun onItemClicked(item: AddFavoriteToCartViewItem) {
        val position = addFavoriteToCartViewItemsLiveData.value?.indexOf(item)

        //if the product require options follow with product page - check if availableForSale before proceed
        if (!customAddToCartEnabled && !customVariantSelectorEnabled) {
            if (item.productWithVariantId.product.isAvailableForSale()) {
                // A ticked item is unticked here, but an unticked item is never ticked here;
                // ticking only happens in onProductWithVariantIdSelected.
                if (item.isChecked) {
                    //if selected - unselect the product
                    changeItemSelection(false, item, position)
                } else {
                    //if not selected and no need of variant selection - open bottom sheet for simple product add
                    openQuickAddFavoriteToCartLiveEvent.value = item
                }
            } else {
                showError(R.string.product_unavailable)
            }
        } else {
            //if the product require options follow with product page
            openProductLiveEvent.value = item
        }
    }

    /**
     * Looks for a loaded item equal to the selection and ticks it. With no match, the variant is
     * added to the wishlist first and then shown ticked at the top of the list.
     */
    fun onProductWithVariantIdSelected(
        wishlistId: String,
        productWithVariantId: ProductWithVariantId
    ) {
        val entries = addFavoriteToCartViewItemsLiveData.value.orEmpty()
        val existingItem = entries.find { it.productWithVariantId == productWithVariantId }

        if (existingItem != null) {
            changeItemSelection(true, existingItem, entries.indexOf(existingItem))
        } else {
            addToWishlist(wishlistId, productWithVariantId)
        }
    }

    /**
     * Every child coroutine writes to the same optionalError, so each failure overwrites the last
     * one. If two of three adds fail, only the message of the failure that wrote last is shown.
     */
    fun addItemsToCart() {
        showLoading()

        //join all selected items from wishlists to add to cart
        var optionalError = ""
        viewModelScope.launch {
            val addItemsToCartJobs = mutableListOf<Job>()
            // With no list loaded, the screen closes at once with an empty error.
            val selectedViewItems =
                addFavoriteToCartViewItemsLiveData.value?.filter { it.isChecked } ?: run {
                    dismissWithOptionalErrorLiveEvent.value = optionalError
                    hideLoading()
                    return@launch
                }
            for (viewItem in selectedViewItems) {
                val product = viewItem.productWithVariantId.product
                //finding a proper variant object from product object
                val variant = product.getVariantsObjects()?.firstOrNull {
                    rawIdHelper.rawId(it) == viewItem.productWithVariantId.variantId
                } ?: continue
                val subscriptionProduct =
                    subscriptionProductsRepository.getSubscriptionProduct(RawIdHelper.rawId(product))
                val cartItem = CartItem(
                    product = product,
                    variant = variant,
                    fromWishList = true,
                    sellingPlanGroup = subscriptionProduct)
                // Each item is added in its own child coroutine so the adds run at the same time,
                // and each failure is caught so it does not stop the other adds.
                val addItemsToCartJob = viewModelScope.launch {
                    try {
                        addItemsToCartUseCase.addItemsToCart(listOf(cartItem))
                    } catch (e: Exception) {
                        optionalError = e.localizedMessage.orEmpty()
                    }
                }
                addItemsToCartJobs.add(addItemsToCartJob)
            }

            //wait until all of the items will get added and only then close the modal
            addItemsToCartJobs.forEach {
                it.join()
            }
            // The screen is dismissed only after every job has been joined.
            dismissWithOptionalErrorLiveEvent.value = optionalError
            hideLoading()
        }

    }

    /**
     * Exceptions other than WishlistException are not caught here, and in that case isLoadingPage
     * stays true.
     */
    private fun fetchNextPageOfWishlistProducts() {
        //skip if a page is already being loaded
        if (isLoadingPage) {
            return
        }

        showLoading()
        isLoadingPage = true
        viewModelScope.launch {
            try {
                // This runs on the first call and again after addToWishlist resets the states, and
                // it fills the wishlist cache first if it is empty.
                if (wishlistFetchStates == null) {
                    // a shopper still signed in from an earlier run has no wishlists loaded yet
                    if (wishlistRepository.getWishlistCache().isEmpty()) wishlistRepository.initializeWishlistCache()
                    //create list of wishlists that we will load by pages
                    wishlistFetchStates =
                        wishlistRepository.getWishlistCache().values.map { wishlist ->
                            WishlistFetchState(wishlist.listId, 0)
                        }
                }

                //load pages until new items are found or all wishlists are fully loaded
                val newProducts = loadWishlistProducts()

                // The new items are appended after the ones already loaded, and an empty result
                // leaves the list as it is.
                if (newProducts.isNotEmpty()) {
                    //add new products to live data
                    addFavoriteToCartViewItemsLiveData.postValue(
                        (addFavoriteToCartViewItemsLiveData.value
                            ?: emptyList()) + newProducts
                    )
                }
                isLoadingPage = false
                hideLoading()
            } catch (e: WishlistException) {
                isLoadingPage = false
                hideLoading()
                logger.logError(LogHelper.getTAG(this@AddFavoriteToCartViewModel), e.localizedMessage, e)
                dismissWithOptionalErrorLiveEvent.value =
                    resourceRepository.getString(R.string.failed_to_load_items_generic)
            }

        }
    }

    /**
     * Suppose wishlists A and B both start at page 0. Page 0 of A comes back empty and at its end,
     * so A becomes -1 and the loop goes on. Page 0 of B returns three items and is not at its end,
     * so B moves to page 1 and the three items are returned. The next call starts with B at page
     * 1.
     */
    private suspend fun loadWishlistProducts(): List<AddFavoriteToCartViewItem> {
        val newAddFavoriteToCartViewItems: MutableList<AddFavoriteToCartViewItem> = mutableListOf()
        // With no states built yet, nothing is returned.
        val fetchStates = wishlistFetchStates ?: return newAddFavoriteToCartViewItems
        //iterate all wishlists until new items will be loaded or no wishlist left (didLoadAllProducts raised to true at this point)
        while (!didLoadAllProducts && newAddFavoriteToCartViewItems.isEmpty()) {

            //find first wishlist ready to load next page
            val nextToLoad = fetchStates.firstOrNull { it.currentPage != -1 }
            if (nextToLoad == null) {
                didLoadAllProducts = true
                break
            }
            val pageNumber = nextToLoad.currentPage

            //fetching next page
            val products: List<ProductWithVariantId>
            val didReachEndPagination: Boolean

            // The pair holds the page's products and whether the end of that wishlist was reached.
            wishlistRepository.getSelectedWishlistItemsForPage(pageNumber, nextToLoad.listId)
                .apply {
                    products = first
                    didReachEndPagination = second
                }

            //storing information whether the end of wishlist reached (page -1 marks a fully loaded wishlist)
            nextToLoad.apply {
                // A wishlist at page 2 that has not reached its end moves to page 3, and one that
                // has reached its end becomes -1.
                currentPage = if (didReachEndPagination) -1 else currentPage + 1
            }

            // Filtering can leave nothing from a page that had products, and in that case the loop
            // reads another page.
            newAddFavoriteToCartViewItems.addAll(
                createAddFavoriteToCartViewItemsFromProducts(
                    nextToLoad.listId,
                    products
                )
            )
        }
        return newAddFavoriteToCartViewItems
    }

    /**
     * Any failure, whether in the wishlist add or in the steps after it, only shows a generic
     * error.
     */
    private fun addToWishlist(
        wishlistId: String,
        productWithVariantId: ProductWithVariantId
    ) {
        viewModelScope.launch {
            try {
                wishlistRepository.addItemToWishlistWithId(
                    wishlistId = wishlistId,
                    variantId = productWithVariantId.variantId,
                    product = productWithVariantId.product,
                    type = WishlistAddType.cart,
                    source = WishlistUpdateSource.cart,
                    cartRawId = checkoutRepository.getCheckout()?.cartRawId
                )
                val newItem = AddFavoriteToCartViewItem(
                    wishlistId = wishlistId,
                    productWithVariantId = productWithVariantId
                )
                // The new item goes first in the list so that position 0, passed below, points to
                // it.
                addFavoriteToCartViewItemsLiveData.value = listOf(newItem).plus(
                    addFavoriteToCartViewItemsLiveData.value ?: emptyList()
                )
                changeItemSelection(true, newItem, 0)
                // Paging starts again from page 0 of every wishlist. The item just added is not
                // shown twice, because createAddFavoriteToCartViewItemsFromProducts skips variant
                // ids already in the list.
                wishlistFetchStates = null
                fetchNextPageOfWishlistProducts()
            } catch (e: Exception) {
                showError(R.string.failed_to_load_items_generic)
            }
        }
    }

    /**
     * A null position changes the flag without sending a refresh event.
     */
    private fun changeItemSelection(
        isChecked: Boolean,
        item: AddFavoriteToCartViewItem,
        itemPosition: Int?
    ) {
        item.isChecked = isChecked

        itemPosition?.let {
            refreshAndScrollToPositionLiveEvent.value = itemPosition
        }

        //show "Add to cart" button only if at least 1 product is selected
        showAddToCartButtonLiveData.postValue(
            addFavoriteToCartViewItemsLiveData.value?.any { it.isChecked }
        )
    }

    /**
     * A product is dropped when its countdown date is still in the future, or when an item with
     * the same variant id is already in the list. The check is made only against the list's
     * current value, not against the other items in the same batch.
     */
    private fun createAddFavoriteToCartViewItemsFromProducts(
        wishlistId: String,
        productWithVariantIds: List<ProductWithVariantId>
    ): List<AddFavoriteToCartViewItem> {
        return productWithVariantIds.mapNotNull { productWithVariantId ->
            val new = AddFavoriteToCartViewItem(
                wishlistId = wishlistId,
                productWithVariantId = productWithVariantId
            )
            val alreadyLoadedItem =
                addFavoriteToCartViewItemsLiveData.value?.find { it.productWithVariantId.variantId == new.productWithVariantId.variantId }
            if (pdpCountdownTimerHelper.hasValidFutureMetafieldDate(productWithVariantId.product) || alreadyLoadedItem != null) {
                //skipping product with upcoming date or existing products
                return@mapNotNull null
            }
            new
        }
    }

    /**
     * The value is a resource id that comes from the store repository.
     */
    private fun setupAddToCartButton() {
        addToCartButtonTextLiveData.value = shopifyStoreRepository.getAddToCartRes()
    }
}

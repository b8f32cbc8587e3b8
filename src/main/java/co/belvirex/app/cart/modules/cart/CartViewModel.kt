/*
 * Holds the cart screen's state and turns user actions into repository calls, exposing each
 * outcome as LiveData or single events for the fragment. Cart lines arrive through the cart
 * repository's products LiveData, and completed checkouts through the checkout repository's
 * loading state. Both feed private handlers that recompute favourites, gifts, totals and the list
 * of view items. Lines, gifts, favourite ids, the order-protection toggle and the pending payment
 * type are private state shared by these paths. Checkout runs from a pickup check through shipping
 * choice, payment options and optional sign-in to startCheckout, with a delayed retry while
 * throttled.
 */
package co.belvirex.app.cart.modules.cart

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.R
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.customblock.CustomBlockGlobalVariables
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The cart: its lines (from the cart repository) with their favourite state, the checkout's totals, discount
 * codes and gift cards (from the checkout repository), the buttons that apply, the pre-checkout steps (shipping
 * options and in-store pickup, payment options, sign-in, the checkout queue) and the custom blocks' actions.
 */
class CartViewModel(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
    private val themesRepository: ThemesRepositoryInterface =
        BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    private val loyaltyRepository: LoyaltyRepositoryInterface =
        BelvirexBaseApplication.getInstance().loyaltyFeature.loyaltyRepository,
    private val shopifyProductsDataSource: ShopifyProductsDataSource = ShopifyProductsDataSource,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface =
        BelvirexBaseApplication.getInstance().appComponent.addToCartFromCustomBlockUseCase,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface =
        BelvirexBaseApplication.getInstance().appComponent.removeCustomBlockCartItemsUseCase,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logger: LogHelperInterface = LogHelper
) : BaseViewModel() {

    // region custom blocks
    private val customBlockGlobalVariables = CustomBlockGlobalVariables()
    // Custom block scripts read their variables from this updater's state flow; onCleared clears
    // it.
    private val variableMapUpdater = VariableMapUpdater(customBlockGlobalVariables.variables)
    // Created lazily by the getter below and dropped by clearCustomBlocksCache, so the next access
    // builds a fresh cache.
    private var webViewCache: CustomBlockWebViewCache? = null

    /** The web views of the cart's custom blocks; created again after [clearCustomBlocksCache]. */
    val cartCustomBlocksWebviewCache: CustomBlockWebViewCache
        get() = webViewCache ?: CustomBlockWebViewCache(BuildConfigUtil().deepLinkDomains).also { webViewCache = it }
    // endregion

    // region state
    private var cartItems: List<CartItem> = emptyList()
    // Free lines, meaning the variant price is exactly zero, kept apart from cartItems;
    // onCartItemsChanged compares the previous list with the new one to find added or removed
    // gifts.
    private var giftItems: List<CartItem> = emptyList()
    // Raw variant ids from the wishlist repository; a line is marked favorited when its variant's
    // raw id is in this set. It starts empty, so no line is favorited until updateFavorites
    // succeeds.
    private var favoriteVariantIds: Set<String> = emptySet()
    // Null while the order-protection integration is off, and then no toggle row is added to the
    // list; setup rebuilds it and keeps the previous checked state.
    private var orderProtectionState: CartViewItem.OrderProtectionToggle? = null
    // The delayed checkout retry started while throttled; it is cancelled when throttling ends,
    // the cart closes, or the view model is cleared.
    private var throttledCheckoutJob: Job? = null
    // Payment type of the last startCheckout call, reused by the throttled retry.
    private var pendingPaymentType: PaymentType? = null
    // Set by cartOpened and cartClosed; the gift-with-purchase dialog only pops up on its own
    // while this is true.
    private var isCartOpen = false
    // endregion

    // region LiveData
    private val cartItemsLiveData: LiveData<List<CartItem>> = cartRepository.productsLiveData
    // In the init block only Complete states are acted on; loading and error states are ignored.
    private val checkoutStateLiveData: LiveData<CheckoutLoadingState> = checkoutRepository.checkoutLoadingLiveData

    // A mediator fed by the cart repository's products, and also set directly by
    // onCartItemsChanged and disableRouteItem.
    val productsLiveData = MediatorLiveData<List<CartViewItem>>()
    val checkoutLayoutVisibilityLiveData = MutableLiveData<Boolean>()
    val discountLayoutVisibilityLiveData = MutableLiveData<Boolean>()
    val paymentDueLiveData = MutableLiveData<String>()
    val compareAtPriceLiveData = MutableLiveData<BigDecimal>()
    val itemsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData
    // Starts as an empty list, so the discount dialog has a list before any checkout arrives.
    val discountCodesLiveData = MutableLiveData<List<String>>(emptyList())
    // Holds the last four characters of the applied gift card code; set to null when a null
    // checkout completes.
    val giftCardMessageLiveData = MutableLiveData<String?>()
    val discountErrorLiveData = SingleLiveEvent<String>()
    val freeGiftRemovedMessageLiveData = SingleLiveEvent<String>()
    val giftCardErrorLiveData = SingleLiveEvent<String>()
    // First value: whether the queue dialog shows. Second value: its title and then its message.
    val showQueueDialogInfoLiveData = MutableLiveData<Pair<Boolean, List<String>>>()
    val hasDiscountLiveData = MutableLiveData<Boolean?>()
    val showQuickUpdateLiveEvent = SingleLiveEvent<CartItem>()
    val checkoutCreationErrorLiveData = SingleLiveEvent<Int>()
    private val isCheckoutThrottledLiveData = MutableLiveData(false)
    // Read-only view of the throttling flag, which startCheckout sets to true on a throttling
    // error and to false on success; cancelThrottle also resets it.
    val isCheckoutBeingThrottledLiveData: LiveData<Boolean>? = isCheckoutThrottledLiveData
    val showSwipeButtonLiveEvent = SingleLiveEvent<Boolean>()
    val showAddItemsFromFavLiveEvent = SingleLiveEvent<Boolean>()
    val favItemsQuantityLiveEvent = SingleLiveEvent<Int>()
    // Adapter position of the line whose favourite action was taken, so only that row is redrawn.
    val refreshProductAtIndexLiveEvent = SingleLiveEvent<Int>()
    val showDiscountCodeDialogLiveEvent = SingleLiveEvent<List<String>>()
    val checkoutUpdateErrorLiveData = SingleLiveEvent<UserException>()
    val checkoutLoadingStateLiveData: LiveData<CheckoutLoadingState> = checkoutStateLiveData
    val checkoutWarningMessageLiveData: LiveData<String> = checkoutRepository.checkoutWarningMessage
    val showGiftWithPurchaseBannerLiveData = MutableLiveData<String>()
    val showGiftWithPurchaseDialogLiveData = SingleLiveEvent<Boolean>()
    val checkoutCreatedEvent = SingleLiveEvent<Unit>()
    val showShopPayButtonLiveData = MutableLiveData<Boolean>()
    val showDiscountButtonLiveData = MutableLiveData<Boolean>()
    val showGiftCardButtonLiveData = MutableLiveData<Boolean>()
    val showWishlistAddSelectorDialogLiveData = SingleLiveEvent<AddToWishlistParameter>()
    val showWishlistRemoveSelectorDialogLiveData = SingleLiveEvent<RemoveFromWishlistParameter>()
    val routeProtectionQuoteLiveDataFailure = SingleLiveEvent<Exception>()
    // Emits Unit each time a checkout completes, after the discount codes and totals are updated.
    val checkoutChangeListener = MediatorLiveData<Unit>()
    val shouldShowMyRewardsButton = MutableLiveData<Boolean>()

    /** The shopper's rewards balance and "new reward" highlight, as the loyalty feature reports them. */
    val rewardsBalanceLiveData = MutableLiveData<Int?>()
    val showLoyaltyDotHighlightLiveData = MutableLiveData<Boolean?>()
    val startLoginLiveEvent = SingleLiveEvent<PaymentType>()
    val showPaymentOptionsLiveEvent = SingleLiveEvent<List<PaymentType>>()
    val startCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation>()
    val showShippingOptionsLiveEvent = SingleLiveEvent<Unit>()
    val showStoreLocatorLiveEvent = SingleLiveEvent<Unit>()
    // String resource id for the toolbar title, set in setup.
    val toolbarTextLiveData = MutableLiveData<Int>()
    val showCartCustomHeaderLiveData = MutableLiveData<CartCustomBlock>()
    val showCartCustomTrailingProductItemLiveData = MutableLiveData<CartViewItem.CustomViewItem>()
    val hideCartImageBannerLiveData = MutableLiveData<Boolean>()
    val showCustomBlockProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val scrollLiveEvent = SingleLiveEvent<ScrollEvent>()
    // endregion

    init {
        // A null product list is treated as empty; every emission rebuilds the view items.
        productsLiveData.addSource(cartItemsLiveData) { items -> onCartItemsChanged(items.orEmpty()) }
        checkoutChangeListener.addSource(checkoutStateLiveData) { state ->
            if (state is CheckoutLoadingState.Complete) {
                onCheckoutChanged(state.checkout)
                // Emitted after onCheckoutChanged, so observers read already updated totals and
                // codes.
                checkoutChangeListener.value = Unit
            }
        }
        // Cart custom blocks are read from the settings once, at construction, keyed by static
        // position name.
        belvirexConfiguration.settings?.cartBlocks?.let { blocks ->
            blocks[StaticPosition.cart_header_trailing.name]?.let { block ->
                showCartCustomHeaderLiveData.value = CartCustomBlock(block.id, block.source, block.multiplier)
            }
            // The trailing block becomes a list item whose variables combine the shared variable
            // map with the block's integrations and config, collected in viewModelScope.
            blocks[StaticPosition.cart_products_list_trailing.name]?.let { block ->
                showCartCustomTrailingProductItemLiveData.value = CartViewItem.CustomViewItem(
                    multiplier = block.multiplier,
                    blockId = block.id.orEmpty(),
                    url = block.source.orEmpty(),
                    variables = combineBlockVariablesIntoNewFlow(
                        variableMapUpdater.variableMapStateFlow,
                        block.availableIntegrations.orEmpty(),
                        block.blockConfig,
                        viewModelScope
                    ),
                    customBlockId = block.blockId.orEmpty()
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the pending retry, the custom block variable updater and any cached web views
        // when the view model goes away.
        throttledCheckoutJob?.cancel()
        variableMapUpdater.clear()
        webViewCache?.clear()
    }

    // region screen lifecycle
    /** Sets the screen up: the title, the rewards button and the current cart and checkout. */
    fun setup() {
        toolbarTextLiveData.value = R.string.cart_title
        // The rewards button needs both loyalty enabled and a signed-in user; userSignedIn
        // recomputes this after sign-in.
        shouldShowMyRewardsButton.value = loyaltyRepository.isEnabled() && userRepository.isUserLoggedIn
        // With the "route" integration enabled, the old checked state is kept (false the first
        // time) and the toggle becomes clickable again, undoing disableRouteItem.
        orderProtectionState = if (isIntegrationEnabled(ORDER_PROTECTION_INTEGRATION)) {
            CartViewItem.OrderProtectionToggle(isChecked = orderProtectionState?.isChecked.orFalse(), isClickable = true)
        } else {
            null
        }
        // Uses the LiveData's last value, or reads the repository directly when it has not emitted
        // yet, so the list is filled on the first setup.
        onCartItemsChanged(cartItemsLiveData.value ?: cartRepository.getProducts())
        // Skipped when there is no checkout yet, so the discount codes and the gift card message
        // keep their values.
        checkoutRepository.checkout?.let { onCheckoutChanged(it) }
    }

    fun cartOpened(cartViewSource: CartViewSource?, cartViewSourceId: String?, cartViewSourceTitle: String?) {
        // From now on, a newly added gift opens the gift-with-purchase dialog.
        isCartOpen = true
        logger.logDebug(
            LogHelper.getTAG(this),
            "cart opened from ${cartViewSource?.name ?: "unknown"} ${cartViewSourceId.orEmpty()} ${cartViewSourceTitle.orEmpty()}"
        )
    }

    fun cartClosed() {
        isCartOpen = false
        // Closing the cart also drops a pending throttled retry and clears the throttled flag.
        cancelThrottle()
    }

    /** Refreshes the checkout (totals, discounts, gift cards) from the server. */
    fun updateCheckout() {
        viewModelScope.launch {
            try {
                checkoutRepository.fetchCheckout()
            } catch (exception: Exception) {
                // User errors are posted as they are; any other failure is logged and shown as a
                // generic error toast.
                onCheckoutUpdateError(exception)
            }
        }
    }

    fun clearCustomBlocksCache() {
        webViewCache?.clear()
        // Nulling the field makes the next cartCustomBlocksWebviewCache access create a new cache.
        webViewCache = null
    }

    fun setCustomBlockDeviceHeight(deviceHeightPoints: Float) {
        // Custom blocks read this height through the shared global variables.
        customBlockGlobalVariables.deviceStateFlow.height = deviceHeightPoints
    }
    // endregion

    // region theme
    fun getThemeV2Colors(): ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? = themesRepository.getThemeColorsV1()
    // endregion

    // region cart lines
    private fun onCartItemsChanged(items: List<CartItem>) {
        // Kept before reassigning, so updateGiftWithPurchase can tell which gifts were added or
        // removed.
        val previousGifts = giftItems
        // Lines are split by price: a zero-priced variant is a gift, and everything else is a
        // normal line, including a line whose price is missing or can't be parsed.
        giftItems = items.filter { it.isGiftWithPurchase() }
        cartItems = items.filterNot { it.isGiftWithPurchase() }
        (cartItems + giftItems).forEach { item -> item.isFavorited = rawIdHelper.rawId(item.variant) in favoriteVariantIds }

        // Gifts and totals are updated before the new list is posted.
        updateGiftWithPurchase(previousGifts)
        updateTotals()
        productsLiveData.value = buildViewItems()
    }

    private fun buildViewItems(): List<CartViewItem> {
        // A single EmptyCart item stands for the empty state, and no order-protection row is added
        // then.
        if (cartItems.isEmpty() && giftItems.isEmpty()) return listOf(CartViewItem.EmptyCart)
        // Normal lines come first, then gift lines, then the order-protection toggle when it
        // exists.
        return cartItems.map { CartViewItem.Product(it) } +
            giftItems.map { CartViewItem.GWPItem(it) } +
            listOfNotNull(orderProtectionState)
    }

    /** The line of the cart with the variant of raw id [variantRawId]. */
    fun cartItemForVariant(variantRawId: String): CartItem? =
        (cartItems + giftItems).firstOrNull { rawIdHelper.rawId(it.variant) == variantRawId }

    fun increaseItemCount(cartItem: CartItem) {
        updateQuantity(cartItem, cartItem.quantity + 1)
    }

    /** Takes one off the line's quantity; the last one removes the line. */
    fun decreaseItemCount(cartItem: CartItem) {
        // A quantity of 1 becomes 0, which updateQuantity treats as a removal.
        updateQuantity(cartItem, cartItem.quantity - 1)
    }

    fun removeCartItem(cartItem: CartItem) {
        updateQuantity(cartItem, 0)
    }

    private fun updateQuantity(cartItem: CartItem, quantity: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                // Zero or less means removal, so the line is removed rather than updated to a
                // quantity of 0.
                if (quantity <= 0) {
                    cartRepository.removeItem(cartItem)
                } else {
                    cartRepository.updateItemQuantity(cartItem, quantity)
                }
                // The checkout is requested after the cart change, so totals and discounts can
                // follow it.
                checkoutRepository.getCheckout()
            } catch (exception: Exception) {
                onCheckoutUpdateError(exception)
            } finally {
                // Loading is hidden in finally, so it ends on both success and failure.
                hideLoading()
            }
        }
    }

    /** The quick update's choice: the line becomes [quantity] of [variant] (another variant replaces the line). */
    fun updateCartItem(cartItem: CartItem, variant: Storefront.ProductVariant, quantity: Int) {
        // For the same variant only the quantity changes, and a quantity of 0 or less removes the
        // line.
        if (rawIdHelper.rawId(variant) == rawIdHelper.rawId(cartItem.variant)) {
            updateQuantity(cartItem, quantity)
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                // A different variant can't be changed in place. The old line is removed, and a
                // new line is added with the same product and subscription.
                cartRepository.removeItem(cartItem)
                cartRepository.addItems(
                    listOf(
                        CartItem(
                            product = cartItem.product,
                            selectedVariant = variant,
                            quantity = quantity,
                            subscriptionProduct = cartItem.subscriptionProduct
                        )
                    )
                )
                checkoutRepository.getCheckout()
            } catch (exception: Exception) {
                onCheckoutUpdateError(exception)
            } finally {
                hideLoading()
            }
        }
    }

    /** A tap on a line: the quick update when the product has other variants, else the product page. */
    fun onProductVariantClicked(product: Storefront.Product, variantId: String?) {
        val cartItem = variantId?.let { cartItemForVariant(it) }
        // The quick update opens only for a variant that is in the cart and a product with more
        // than one variant. A one-variant product, or a variant id that isn't found, opens the
        // product page with that variant preselected.
        if (cartItem != null && product.getVariantsObjects().orEmpty().size > 1) {
            showQuickUpdateLiveEvent.value = cartItem
        } else {
            showCustomBlockProductLiveEvent.value = ProductWithIntentParams(
                product,
                preselectedVariantRawId = variantId
            )
        }
    }

    fun openCartItemProduct(cartItem: CartItem) {
        showCustomBlockProductLiveEvent.value = ProductWithIntentParams(
            cartItem.product,
            preselectedVariantRawId = rawIdHelper.rawId(cartItem.variant)
        )
    }
    // endregion

    // region totals and buttons
    private fun updateTotals() {
        // Sum of price times quantity over all lines, where a missing or unparsable price counts
        // as 0. For example, 2 at 10.00 plus a gift at 0 gives 20.00.
        val itemsTotal = (cartItems + giftItems).fold(BigDecimal.ZERO) { total, item ->
            total + (item.variant.price?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                .multiply(BigDecimal(item.quantity))
        }
        // For each line the compare-at price is used only when it is above the price, else the
        // price itself. For example, price 10, compare-at 15 and quantity 2 add 30, but a
        // compare-at of 8 adds 20.
        val compareAtTotal = (cartItems + giftItems).fold(BigDecimal.ZERO) { total, item ->
            val price = item.variant.price?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val compareAt = item.variant.compareAtPrice?.amount?.toBigDecimalOrNull()?.takeIf { it > price } ?: price
            total + compareAt.multiply(BigDecimal(item.quantity))
        }
        // The checkout's total is used only while its item count equals the cart's total quantity,
        // and the local sum otherwise. For example, a checkout count of 3 against line quantities
        // 2 and 2 uses itemsTotal.
        val paymentDue = checkoutRepository.checkout?.totalPrice?.takeIf { checkoutMatchesCart() } ?: itemsTotal
        paymentDueLiveData.value = formatWithCurrency(paymentDue)
        // The struck-out price is the compare-at total only when the amount due is below it;
        // otherwise itemsTotal is posted.
        compareAtPriceLiveData.value = if (paymentDue < compareAtTotal) compareAtTotal else itemsTotal
        // Any amount due below the compare-at total counts as a discount, whether it comes from
        // compare-at prices or from checkout discounts.
        hasDiscountLiveData.value = paymentDue < compareAtTotal
    }

    /** Whether the checkout's totals are those of the cart's current lines. */
    private fun checkoutMatchesCart(): Boolean =
        checkoutRepository.checkout?.itemsCount == (cartItems + giftItems).sumOf { it.quantity }

    /** The amount in the cart's currency (e.g. "$12.50"); blank when the amount has no currency yet. */
    fun formatWithCurrency(amount: BigDecimal): String {
        // With no currency, or a blank code, the result is an empty string, so totals show nothing
        // until the cart knows its currency.
        val currencyCode = cartRepository.currency()?.takeIf { it.isNotBlank() } ?: return ""
        // Currency.getInstance throws IllegalArgumentException for an unknown code. The code is
        // then written before the amount rounded half-up to two decimals, for example "XYZ 12.35"
        // for 12.345.
        return try {
            // Uses the device locale's currency format with the cart's currency.
            NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                currency = Currency.getInstance(currencyCode)
            }.format(amount)
        } catch (exception: IllegalArgumentException) {
            "$currencyCode ${amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()}"
        }
    }

    /** Shows the buttons that apply to the cart as it is now. */
    fun manageButtonsVisibility() {
        // Gift lines alone count as items, so a cart holding only a free gift still shows
        // checkout.
        val hasItems = cartItems.isNotEmpty() || giftItems.isNotEmpty()
        checkoutLayoutVisibilityLiveData.value = hasItems
        discountLayoutVisibilityLiveData.value = hasItems
        showDiscountButtonLiveData.value = hasItems
        // The gift card button also needs an existing checkout.
        showGiftCardButtonLiveData.value = hasItems && checkoutRepository.checkout != null
        // Shop Pay follows the theme option, and missing theme options hide the button.
        showShopPayButtonLiveData.value = hasItems && belvirexConfiguration.themeOptions?.isShopPayEnabledPDP().orFalse()
    }

    private fun onCheckoutChanged(checkout: Checkout?) {
        // A null checkout empties the codes and clears the gift card message.
        val codes = checkout?.discountCodes.orEmpty()
        discountCodesLiveData.value = codes
        if (checkout == null) giftCardMessageLiveData.value = null
        // The totals read the repository's checkout, not this argument.
        updateTotals()
    }
    // endregion

    // region discount codes and gift cards
    fun onDiscountCodeClicked() {
        // The dialog gets the currently applied codes to show as pills.
        showDiscountCodeDialogLiveEvent.value = discountCodesLiveData.value.orEmpty()
    }

    fun applyDiscount(discountCode: String) {
        viewModelScope.launch {
            showLoading()
            try {
                // Whitespace around the code is trimmed before it is sent.
                checkoutRepository.applyDiscountCode(discountCode.trim())
            } catch (exception: Exception) {
                // A user error supplies its own text; any other failure shows the invalid-code
                // string formatted with the code as typed.
                discountErrorLiveData.value = (exception as? UserException)?.errorMessage(resourceRepository)
                    ?: resourceRepository.getString(R.string.cart_discount_code_invalid).format(discountCode)
            } finally {
                hideLoading()
            }
        }
    }

    /** Removes one code (a pill of the discount dialog): all codes are removed, then the others applied again. */
    fun removeInlineSelectorDiscount(discountCode: String) {
        // Matching ignores case, so removing "SAVE10" also removes "save10". The remaining list is
        // taken from the codes shown before the coroutine starts.
        val remaining = discountCodesLiveData.value.orEmpty().filterNot { it.equals(discountCode, ignoreCase = true) }
        viewModelScope.launch {
            showLoading()
            try {
                checkoutRepository.removeDiscountCodes()
                // Codes are reapplied one at a time, and the first failure stops the loop, so any
                // later codes are not reapplied.
                remaining.forEach { code -> checkoutRepository.applyDiscountCode(code) }
            } catch (exception: Exception) {
                discountErrorLiveData.value = (exception as? UserException)?.errorMessage(resourceRepository)
                    ?: resourceRepository.getString(R.string.something_went_wrong)
            } finally {
                hideLoading()
            }
        }
    }

    fun applyGiftCard(giftCardCode: String) {
        viewModelScope.launch {
            showLoading()
            try {
                val code = giftCardCode.trim()
                checkoutRepository.applyGiftCard(code)
                // Only the last four characters are kept for display: "ABCD1234" shows "1234", and
                // a shorter code is shown whole.
                giftCardMessageLiveData.value = code.takeLast(GIFT_CARD_SHOWN_CHARACTERS)
            } catch (exception: Exception) {
                // A user error supplies its own text; any other failure shows the invalid gift
                // card string.
                giftCardErrorLiveData.value = (exception as? UserException)?.errorMessage(resourceRepository)
                    ?: resourceRepository.getString(R.string.cart_gift_card_invalid)
            } finally {
                hideLoading()
            }
        }
    }
    // endregion

    // region gift with purchase
    /** A free line (a variant priced 0) is a gift that came with the purchase. */
    private fun CartItem.isGiftWithPurchase(): Boolean =
        variant.price?.amount?.toBigDecimalOrNull()?.signum() == 0

    private fun updateGiftWithPurchase(previousGifts: List<CartItem>) {
        // Gifts are compared by variant raw id, so a quantity change on the same gift is neither
        // an addition nor a removal.
        val giftIds = giftItems.map { rawIdHelper.rawId(it.variant) }.toSet()
        val previousIds = previousGifts.map { rawIdHelper.rawId(it.variant) }.toSet()

        val gift = giftItems.firstOrNull()
        // The banner uses the first gift's variant image, else its product's featured image, and
        // an empty string when there is no gift or no image.
        showGiftWithPurchaseBannerLiveData.value = gift?.let { it.variant.image?.url ?: it.product.featuredImage?.url }.orEmpty()
        // The image banner is hidden only when there is neither a custom header block nor a gift.
        hideCartImageBannerLiveData.value = showCartCustomHeaderLiveData.value == null && gift == null

        // The dialog shows only while the cart is open and at least one gift id is new. For
        // example, going from A to A and B shows it.
        if (isCartOpen && (giftIds - previousIds).isNotEmpty()) {
            showGiftWithPurchaseDialogLiveData.value = true
        }
        // The removal message needs earlier gifts with at least one of them gone. Going from A to
        // none, or from A to B, posts it; going from none to B does not.
        if (previousIds.isNotEmpty() && (previousIds - giftIds).isNotEmpty()) {
            freeGiftRemovedMessageLiveData.value = resourceRepository.getString(R.string.cart_free_gift_removed)
        }
    }

    /** The gift with purchase of the cart, if there is one. */
    fun giftWithPurchaseItem(): CartItem? = giftItems.firstOrNull()

    fun onGiftWithPurchaseBannerClicked() {
        // Reopens the gift dialog only when a gift line exists.
        if (giftItems.isNotEmpty()) showGiftWithPurchaseDialogLiveData.value = true
    }
    // endregion

    // region order protection
    /**
     * The shopper turns order protection on or off (offered when the settings enable the "route" integration):
     * kept as a cart attribute that the checkout reads.
     */
    fun toggleOrderProtection(isActive: Boolean) {
        // Does nothing while order protection is off.
        val current = orderProtectionState ?: return
        // The local state changes at once, but the list isn't rebuilt here; it is rebuilt on the
        // next cart change.
        orderProtectionState = current.copy(isChecked = isActive)
        viewModelScope.launch {
            try {
                // Sent as the single cart attribute with the value "true" or "false"; a failure is
                // posted to routeProtectionQuoteLiveDataFailure.
                checkoutRepository.updateAttributes(listOf(ORDER_PROTECTION_ATTRIBUTE to isActive.toString()))
            } catch (exception: Exception) {
                routeProtectionQuoteLiveDataFailure.value = exception
            }
        }
    }

    /** Order protection failed: its switch is turned off and can't be used until the cart is opened again. */
    fun disableRouteItem() {
        val current = orderProtectionState ?: return
        // Unchecked and unclickable until setup runs again and sets isClickable back to true.
        orderProtectionState = current.copy(isChecked = false, isClickable = false)
        // Rebuilt right away, so the row shows the disabled switch.
        productsLiveData.value = buildViewItems()
    }
    // endregion

    // region favorites
    /** Reloads which lines are favourites, and the favourites row. */
    fun updateFavorites() {
        val wishlistEnabled = wishlistRepository.isWishlistEnabled()
        showSwipeButtonLiveEvent.value = wishlistEnabled
        // With the wishlist off, the swipe button and the favourites row are hidden, and the
        // favourite ids keep their old values.
        if (!wishlistEnabled) {
            showAddItemsFromFavLiveEvent.value = false
            return
        }
        viewModelScope.launch {
            try {
                // a shopper still signed in from an earlier run has no wishlists loaded yet
                if (wishlistRepository.getWishlistCache().isEmpty() && userRepository.isUserLoggedIn) {
                    wishlistRepository.initializeWishlistCache()
                }
                // Replaces the whole id set; the lines are then re-marked and the list is rebuilt.
                favoriteVariantIds = wishlistRepository.getAllFavoriteVariantIds().toSet()
                onCartItemsChanged(cartItemsLiveData.value ?: cartRepository.getProducts())
            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), "failed to load the favorites", exception)
            }
            // Runs even after a failure, using whatever ids were loaded before.
            getFavoritesInfo()
        }
    }

    /** The favourites row: shown when there are favourites that are not in the cart, with their number. */
    fun getFavoritesInfo() {
        // Counted by raw variant id: favourites A, B and C with A in the cart give 2.
        val inCart = (cartItems + giftItems).map { rawIdHelper.rawId(it.variant) }.toSet()
        val notInCart = (favoriteVariantIds - inCart).size
        favItemsQuantityLiveEvent.value = notInCart
        // The row needs the wishlist enabled and at least one favourite outside the cart.
        showAddItemsFromFavLiveEvent.value = wishlistRepository.isWishlistEnabled() && notInCart > 0
    }

    /** The swipe "favourite" button: asks to remove a favourited line's product from its lists, or to add it. */
    fun toggleFavorite(cartItem: CartItem) {
        // A null isFavorited counts as not favourited.
        if (cartItem.isFavorited.orFalse()) {
            showWishlistRemoveSelectorDialogLiveData.value = RemoveFromWishlistParameter(
                productToRemove = cartItem.product,
                viewSource = WishlistUpdateSource.cart
            )
        } else {
            // Adding carries the variant's raw id and the checkout's cart raw id, which is null
            // when there is no checkout.
            showWishlistAddSelectorDialogLiveData.value = AddToWishlistParameter(
                product = cartItem.product,
                variantRawId = rawIdHelper.rawId(cartItem.variant),
                addType = WishlistAddType.cart,
                updateSource = WishlistUpdateSource.cart,
                cartRawId = checkoutRepository.checkout?.cartRawId
            )
        }
        // Finds the row whose product or gift item equals this line and asks for that index to be
        // redrawn; nothing is sent when the line isn't in the list.
        productsLiveData.value?.indexOfFirst { item ->
            (item as? CartViewItem.Product)?.cartItem == cartItem || (item as? CartViewItem.GWPItem)?.cartItem == cartItem
        }?.takeIf { it >= 0 }?.let { refreshProductAtIndexLiveEvent.value = it }
    }
    // endregion

    // region loyalty
    fun onRewardsClicked(context: Context) {
        // Opens the internal loyalty route through the generic navigator with the given context.
        GenericNavigator.navigateToDestination(context, Destination(Destination.Type.INTERNAL, LOYALTY_ROUTE))
    }
    // endregion

    // region checkout
    /** The checkout button: first the shipping choice when the store offers in-store pickup. */
    fun checkout() {
        // An empty cart never starts a checkout.
        if (cartItems.isEmpty() && giftItems.isEmpty()) return
        viewModelScope.launch {
            // A failed pickup lookup counts as no pickup, so the shopper goes straight to payment
            // options or the web checkout.
            val offersPickup = try {
                storeLocatorRepository.getPickupAvailability().isNotEmpty()
            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), "failed to load the pickup stores", exception)
                false
            }
            if (offersPickup) {
                showShippingOptionsLiveEvent.call()
            } else {
                performCheckout()
            }
        }
    }

    /** Shipping choice: in-store pickup opens the store locator, delivery goes on to the checkout. */
    fun shippingOptionSelected(isStorePickup: Boolean) {
        if (isStorePickup) {
            showStoreLocatorLiveEvent.call()
        } else {
            viewModelScope.launch {
                try {
                    // Choosing delivery clears any selected pickup store; a failure there is
                    // logged, and the checkout continues.
                    if (storeLocatorRepository.hasSelectedStore) storeLocatorRepository.updateSelectedStore(null)
                } catch (exception: Exception) {
                    logger.logError(LogHelper.getTAG(this@CartViewModel), "failed to clear the pickup store", exception)
                }
                performCheckout()
            }
        }
    }

    /** The payment choice, when the settings enable payment options; else straight to the web checkout. */
    fun performCheckout() {
        val options = paymentOptions()
        // With no enabled payment options, the web checkout starts without a payment type.
        if (options.isNotEmpty()) {
            showPaymentOptionsLiveEvent.value = options
        } else {
            startCheckout(null)
        }
    }

    fun checkoutWithShopPay() {
        startCheckout(PaymentType.SHOP_PAY)
    }

    /** A payment option was chosen: a subscription needs a signed-in customer first. */
    fun paymentOptionSelected(paymentType: PaymentType) {
        // Sign-in is needed only for a signed-out shopper with a subscription line. The chosen
        // type travels with the login event and comes back through userSignedIn.
        if (requiresSignIn()) {
            startLoginLiveEvent.value = paymentType
        } else {
            startCheckout(paymentType)
        }
    }

    fun userSignedIn(paymentType: PaymentType) {
        // Signing in can enable the rewards button, so it is recomputed before checking out.
        shouldShowMyRewardsButton.value = loyaltyRepository.isEnabled() && userRepository.isUserLoggedIn
        startCheckout(paymentType)
    }

    private fun requiresSignIn(): Boolean =
        !userRepository.isUserLoggedIn && (cartItems + giftItems).any { it.subscriptionProduct != null }

    /** The payment options the settings enable: integrations named like a payment type, e.g. {"name": "klarna"}. */
    private fun paymentOptions(): List<PaymentType> {
        // Shop Pay is never listed, even when it is enabled, because checkoutWithShopPay starts it
        // directly; the order follows PaymentType's declaration order.
        return PaymentType.entries.filter { paymentType ->
            paymentType != PaymentType.SHOP_PAY && isIntegrationEnabled(paymentType.name)
        }
    }

    /** Whether the settings hold an enabled integration of that name (case ignored). */
    private fun isIntegrationEnabled(name: String): Boolean =
        belvirexConfiguration.settings?.integrations.orEmpty().any { integration ->
            integration.get("name")?.takeIf { it.isJsonPrimitive }?.asString.equals(name, ignoreCase = true) &&
                integration.get("enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean.orFalse()
        }

    private fun startCheckout(paymentType: PaymentType?) {
        // Remembered before the attempt, so a throttled retry uses the same payment type.
        pendingPaymentType = paymentType
        viewModelScope.launch {
            showLoading()
            try {
                // The URL is fetched first. If that throws, the local checkout isn't saved and no
                // events fire.
                val webCheckout = CheckoutNavigation.WebCheckout(checkoutRepository.getWebCheckoutUrl(), paymentType)
                // Success clears any throttling flag before the checkout is saved and navigation
                // fires.
                isCheckoutThrottledLiveData.value = false
                checkoutRepository.saveLocalCheckout(paymentType = paymentType)
                analyticsHelper.logCheckoutCreated(cartRepository, checkoutRepository)
                // checkoutCreatedEvent fires before the navigation event.
                checkoutCreatedEvent.call()
                startCheckoutLiveEvent.value = webCheckout
            } catch (exception: Exception) {
                // Throttling is checked before the UserException branch, so a user error whose
                // message mentions "queue" sets the throttled flag instead of showing its message.
                if (exception.isThrottling()) {
                    isCheckoutThrottledLiveData.value = true
                } else if (exception is UserException) {
                    checkoutUpdateErrorLiveData.value = exception
                } else {
                    logger.logError(LogHelper.getTAG(this@CartViewModel), "failed to create the checkout", exception)
                    // Other failures are logged, and the fragment gets a string resource id for
                    // its error.
                    checkoutCreationErrorLiveData.value = R.string.loading_checkout_failed
                }
            } finally {
                hideLoading()
            }
        }
    }

    /** The checkout is (no longer) being throttled: the queue dialog shows, and the checkout is retried. */
    fun onCheckoutThrottlingChanged(isThrottled: Boolean) {
        // The dialog info is posted for both changes, and the flag tells whether to show or hide
        // the dialog.
        showQueueDialogInfoLiveData.value = isThrottled to listOf(
            resourceRepository.getString(R.string.cart_checkout_queue_title),
            resourceRepository.getString(R.string.cart_checkout_queue_message)
        )
        // Any earlier retry is cancelled first, so at most one delayed retry is pending.
        throttledCheckoutJob?.cancel()
        if (isThrottled) {
            throttledCheckoutJob = viewModelScope.launch {
                // After 5 seconds the checkout is retried with the remembered payment type;
                // another throttling error sets the flag to true again.
                delay(THROTTLE_RETRY_DELAY_MS)
                startCheckout(pendingPaymentType)
            }
        }
    }

    fun cancelThrottle() {
        throttledCheckoutJob?.cancel()
        throttledCheckoutJob = null
        // The flag is reset only when it is true, so cancelling without a throttle emits nothing.
        if (isCheckoutThrottledLiveData.value == true) isCheckoutThrottledLiveData.value = false
    }

    private fun Exception.isThrottling(): Boolean =
        message?.contains("throttl", ignoreCase = true).orFalse() ||
            (this as? UserException)?.message?.contains("queue", ignoreCase = true).orFalse()

    private fun onCheckoutUpdateError(exception: Exception) {
        // User errors are posted as they are for the fragment to present; anything else is logged
        // and shown as a generic error toast.
        if (exception is UserException) {
            checkoutUpdateErrorLiveData.value = exception
        } else {
            logger.logError(LogHelper.getTAG(this), "failed to update the cart", exception)
            showToastLiveEvent.value = resourceRepository.getString(R.string.something_went_wrong) to ToastType.ERROR
        }
    }
    // endregion

    // region custom blocks' actions
    fun openProductFromCartCustomBlock(
        productRawId: String,
        variantRawId: String?,
        productViewSource: ProductViewSource? = null,
        customBlockId: String?,
        pageCustomBlockLocation: StaticPosition? = null,
        description: ProductViewSource? = null,
        sequenceId: StaticPosition? = null
    ) {
        // The source is productViewSource first, then description, then the cart custom block
        // default.
        val source = productViewSource ?: description ?: ProductViewSource.cart_custom_block
        viewModelScope.launch {
            showLoading()
            try {
                // The product is looked up by an id converted from its raw id. The event and the
                // interaction log come only after it loads, and a failure is only logged.
                val product = shopifyProductsDataSource.findProductById(rawIdHelper.toProductId(productRawId))
                showCustomBlockProductLiveEvent.value = ProductWithIntentParams(
                    product,
                    source = source,
                    preselectedVariantRawId = variantRawId
                )
                logCustomBlockInteraction(
                    blockId = customBlockId,
                    interactionType = CustomBlockInteractionType.product_viewed,
                    location = CustomBlockLocation.cart,
                    position = pageCustomBlockLocation ?: sequenceId
                )
            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), "failed to open the custom block's product", exception)
            } finally {
                hideLoading()
            }
        }
    }

    fun addToCartFromCustomBlock(
        cartItems: List<CustomBlockCartItem>? = null,
        blockId: String? = null,
        location: StaticPosition? = null,
        customBlockCartItems: List<CustomBlockCartItem>? = null,
        customBlockId: String? = null,
        sequenceId: StaticPosition? = null
    ) {
        // Either list parameter is accepted, with cartItems checked first; with neither, nothing
        // happens.
        val items = cartItems ?: customBlockCartItems ?: return
        viewModelScope.launch {
            showLoading()
            try {
                // Tagged as a cart custom block addition; the interaction is logged only after the
                // use case succeeds.
                addToCartFromCustomBlockUseCase(items, CartAddSource.cart_custom_block)
                logCustomBlockInteraction(
                    blockId = blockId ?: customBlockId,
                    interactionType = CustomBlockInteractionType.add_to_cart,
                    location = CustomBlockLocation.cart,
                    position = location ?: sequenceId
                )
            } catch (exception: Exception) {
                onCheckoutUpdateError(exception)
            } finally {
                hideLoading()
            }
        }
    }

    fun removeFromCartFromCustomBlock(
        cartItems: List<CustomBlockCartItem>? = null,
        blockId: String? = null,
        location: StaticPosition? = null,
        customBlockCartItems: List<CustomBlockCartItem>? = null,
        customBlockId: String? = null,
        sequenceId: StaticPosition? = null
    ) {
        val items = cartItems ?: customBlockCartItems ?: return
        viewModelScope.launch {
            showLoading()
            try {
                // Follows the same pattern as adding, with the custom block removal source.
                removeCustomBlockCartItemsUseCase(items, CartUpdateSource.custom_block_remove)
                logCustomBlockInteraction(
                    blockId = blockId ?: customBlockId,
                    interactionType = CustomBlockInteractionType.remove_from_cart,
                    location = CustomBlockLocation.cart,
                    position = location ?: sequenceId
                )
            } catch (exception: Exception) {
                onCheckoutUpdateError(exception)
            } finally {
                hideLoading()
            }
        }
    }

    fun applyDiscountOnCustomBlockAction(
        blockId: String? = null,
        position: StaticPosition? = null,
        discountCode: String,
        customBlockId: String? = null,
        sequenceId: StaticPosition? = null
    ) {
        viewModelScope.launch {
            try {
                // Unlike applyDiscount, the code is sent untrimmed and no loading indicator is
                // shown.
                checkoutRepository.applyDiscountCode(discountCode)
                logCustomBlockInteraction(
                    blockId = blockId ?: customBlockId,
                    interactionType = CustomBlockInteractionType.discount_applied,
                    location = CustomBlockLocation.cart,
                    position = position ?: sequenceId
                )
            } catch (exception: Exception) {
                // User errors become an error toast; other failures are only logged.
                if (exception is UserException) {
                    showCustomBlockToast(exception.errorMessage(resourceRepository), ToastType.ERROR)
                } else {
                    logger.logError(LogHelper.getTAG(this@CartViewModel), exception.message, exception)
                }
            }
        }
    }

    fun removeDiscountsOnCustomBlockAction(
        blockId: String? = null,
        position: StaticPosition? = null,
        customBlockId: String? = null,
        sequenceId: StaticPosition? = null
    ) {
        viewModelScope.launch {
            try {
                // Removes every applied code; a failure is only logged.
                checkoutRepository.removeDiscountCodes()
                logCustomBlockInteraction(
                    blockId = blockId ?: customBlockId,
                    interactionType = CustomBlockInteractionType.discounts_removed,
                    location = CustomBlockLocation.cart,
                    position = position ?: sequenceId
                )
            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this@CartViewModel), exception.message, exception)
            }
        }
    }

    /**
     * Reports a custom block's interaction: the header block ([StaticPosition.cart_header_trailing]) is the first
     * row of the cart, the block after the lines ([StaticPosition.cart_products_list_trailing]) follows them.
     */
    fun logCustomBlockInteraction(
        blockId: String? = null,
        interactionType: CustomBlockInteractionType,
        location: CustomBlockLocation? = null,
        position: StaticPosition? = null,
        customBlockId: String? = null,
        customBlockLocation: CustomBlockLocation? = null,
        staticPosition: StaticPosition? = null
    ) {
        // The position parameter takes precedence over staticPosition, and blockId over
        // customBlockId.
        val staticPositionOfBlock = position ?: staticPosition
        // Only the trailing position counts as trailing; any other position, or none, is reported
        // as the header block at index 0.
        val isTrailing = staticPositionOfBlock == StaticPosition.cart_products_list_trailing
        // The trailing block's index is the current number of list rows: 3 lines plus an
        // order-protection row give 4, and an empty cart gives 1.
        analyticsHelper.logCustomBlockInteracted(
            id = blockId ?: customBlockId,
            url = if (isTrailing) showCartCustomTrailingProductItemLiveData.value?.url else showCartCustomHeaderLiveData.value?.sourceUrl,
            index = if (isTrailing) productsLiveData.value.orEmpty().size else 0,
            type = interactionType,
            location = location ?: customBlockLocation ?: CustomBlockLocation.cart
        )
    }

    fun showCustomBlockToast(message: String, messageType: ToastType) {
        showToastLiveEvent.value = message to messageType
    }

    fun customBlockScrollToTop(position: Int) {
        scrollLiveEvent.value = ScrollEvent.ScrollToTop(position)
    }

    fun customBlockScrollToBottom(position: Int) {
        scrollLiveEvent.value = ScrollEvent.ScrollToBottom(position)
    }
    // endregion

    private companion object {
        /**
         * Internal destination route used by onRewardsClicked.
         */
        const val LOYALTY_ROUTE = "loyalty"
        /**
         * Cart attribute key written by toggleOrderProtection.
         */
        const val ORDER_PROTECTION_ATTRIBUTE = "_order_protection"
        /**
         * Integration name that turns on the order-protection row.
         */
        const val ORDER_PROTECTION_INTEGRATION = "route"
        /**
         * Delay before a throttled checkout is retried.
         */
        const val THROTTLE_RETRY_DELAY_MS = 5_000L
        /**
         * How many trailing characters of a gift card code are kept for display.
         */
        const val GIFT_CARD_SHOWN_CHARACTERS = 4
    }
}

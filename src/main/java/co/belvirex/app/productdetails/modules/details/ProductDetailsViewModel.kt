/*
 * Backs the product details screen: it loads a Shopify product, works out which variant is
 * selected, and turns the result into block view items that pdpBlockViewMapper publishes through
 * pdpBlocksStateLiveData. The variant can come from a passed id or SKU, option picks, gallery
 * images or auto-select settings. Loading runs initProductVariant, setupProduct, loadProduct, then
 * setupBlocks; later user actions enter through onStateChanged, which queues createPayload on the
 * mapper to build partial updates. The fields product, selectedVariant, productOptions,
 * productOptionsSelectionMap and galleryImageSelectedIndex are shared by all of these steps, and
 * most handlers need product to have been loaded first. Cart, Shop Pay, wishlist, back-in-stock
 * and gated-login flows report their outcome as one-shot navigation events for the screen to act
 * on.
 */
package co.belvirex.app.productdetails.modules.details

import android.app.Activity
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.models.productoption.ColoredProductOption
import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.modules.base.BaseWishlistViewModel
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.models.productoptions.SisterProductOptionValue
import co.belvirex.app.productdetails.utils.helpers.PDPBlockViewMapper
import co.belvirex.app.productdetails.utils.helpers.VariantImageMapper
import co.belvirex.app.productdetails.utils.pokos.PDPBlockState
import co.belvirex.app.productdetails.utils.pokos.ShopPayItemAddedEvent
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.repositories.blocks.PDPBlocksRepository
import co.belvirex.app.productdetails.utils.sealeds.NavigationEvent
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.extensions.shopify.*
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.navigation.MainNavigator
import co.belvirex.app.utils.pokos.ImageWithMessageDialogData
import co.belvirex.app.utils.pokos.SubscriptionOption
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.PhotoSearchData
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.app.utils.usecases.checkout.GetWebCheckoutUrlUseCase
import co.belvirex.commonandroid.extensions.applicationName
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexSelectedOption
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.cart.AddToCartSource
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.usergating.GatedLoginData
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.themeoptions.AutoSelectVariantConfig
import co.belvirex.commondomain.themeoptions.AutoSelectVariantType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.equalsToAny
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Every dependency has a default drawn from singletons or the application's components, so the
 * class can be built with no arguments or with replacements. The default addItemsToCartUseCase and
 * pdpBlockViewMapper are built from the cartRepository, checkoutRepository, analyticsHelper and
 * pdpBlocksRepository given earlier in this list. shopifyStoreRepository and themeV2Colors are
 * plain parameters, used only to build showGatedLoginDialogUseCase.
 */
class ProductDetailsViewModel(
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val pdpBlocksRepository: PDPBlocksRepository = PDPBlocksRepository(),
    private val pdpBlockViewMapper: PDPBlockViewMapper = PDPBlockViewMapper(pdpBlocksRepository = pdpBlocksRepository),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.instance,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface = SubscriptionProductsRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val productBadgesRepository: ProductBadgesRepositoryInterface = ProductBadgesRepository,
    private val productDetailsCustomBlockCache: ProductDetailsCustomBlockCache = ProductDetailsCustomBlockCache(),
    private val getWebCheckoutUrlUseCase: GetWebCheckoutUrlUseCase = GetWebCheckoutUrlUseCase(),
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val applyDiscountUseCase: ApplyDiscountUseCase = ApplyDiscountUseCase(),
    private val removeDiscountsUseCase: RemoveDiscountsUseCase = RemoveDiscountsUseCase(),
    private val addItemsToCartUseCase: AddItemsToCartUseCase = AddItemsToCartUseCase(
        cartRepository = cartRepository,
        checkoutRepository = checkoutRepository,
        analyticsHelper = analyticsHelper
    ),
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface =
        BelvirexBaseApplication.instance.appComponent.addToCartFromCustomBlockUseCase,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface =
        BelvirexBaseApplication.instance.appComponent.removeCustomBlockCartItemsUseCase,
    internal val themesRepository: ThemesRepositoryInterface =
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository,
    shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
) : BaseWishlistViewModel(resourceRepository), PDPStateListener {
    // Assigned only in loadProduct, once a fetched or passed product exists. Reading it before
    // then throws, which is why syncCountdownTimer checks isInitialized first.
    private lateinit var product: Storefront.Product
    // Subscription data for the loaded product, looked up by its raw id on each load. Null means
    // the product has no subscription, and add to cart goes straight to the cart.
    private var subscriptionProduct: SubscriptionProduct? = null
    // Raw id of the collection the product was opened from, sent with product-view, cart and
    // wishlist analytics. initProductVariant falls back to collection.id when none is passed.
    private var collectionRawId: String? = null
    private var collection: BelvirexCollection? = null
    val showGatedLoginDialogUseCase =
        ShowGatedLoginDialogUseCase(resourceRepository, shopifyStoreRepository, themeV2Colors)

    // Both read the current collection on every access, so they yield null and false when the
    // product was opened without one, as happens with the in-place reload in openProductFromId.
    private val collectionTitle: String?
        get() = collection?.title

    private val isFromPlusSizeCollection: Boolean
        get() = collection?.isPlusSize.orFalse()

    // Block items most recently posted by the mapper, or an empty list before the first state
    // arrives; the payload builders receive it along with the new selection.
    private val blocks: List<PDPBlockViewItem>
        get() = pdpBlocksStateLiveData.value?.blocks.orEmpty()

    // Holds the full block state; the mapper's beginSync writes it and blocks reads it back.
    val pdpBlocksStateLiveData = MutableLiveData<PDPBlockState>()

    // Variant currently chosen, assigned only inside setSelectedVariant. While it is null,
    // handleOptionSelection refuses add to cart and back-in-stock requests with the
    // select-all-options error.
    private var selectedVariant: Storefront.ProductVariant? = null

    // One-shot event carrying every screen navigation, dialog and toast. Most writers go through
    // setNavigationEvent, but handleOptionSelection, notifyWhenAvailable and the colored and
    // sister product openers set value directly, which LiveData allows only on the main thread.
    val navigationLiveEvent = SingleLiveEvent<NavigationEvent>()
    val showFloatingCartAddProductLiveEvent = SingleLiveEvent<Unit>()
    // Set from addedToFavorite with the new favorite state.
    val isProductAddedToFavorite = SingleLiveEvent<Boolean>()
    val checkoutWarningMessageLiveData = checkoutRepository.checkoutWarningMessage

    // False when the theme has no options, in which case updateOrOpenCart opens the full cart
    // instead of the floating one.
    private val floatingCartEnabled: Boolean
        get() = belvirexConfiguration.themeOptions?.floatingCart.orFalse()

    private val shouldLaunchGatedLoginDialog: Boolean
        get() = gatedLoginRepository.shouldLaunchGatedLoginDialog

    // Index of the gallery image to show. It starts at 0 and follows the selected variant's image
    // unless there is a colored option. Gallery swipes overwrite it in
    // updateProductOptionFromImage.
    private var galleryImageSelectedIndex = 0

    // Filtered with distinctUntilChanged, so observers only see changes in the count. It is taken
    // from the CartRepository object, whereas cartItemCount below uses the injected cartRepository
    // and passes every update.
    val productsCountLiveData = CartRepository.itemsCountLiveData.distinctUntilChanged()
    val cartItemCount = cartRepository.itemsCountLiveData

    val customBlockWebViewCache = productDetailsCustomBlockCache.webViewCache
    val themeV2ColorsFlow: Flow<ThemeV2Colors> =
        ProductDetailsViewModelSpecialInlinedMapClosure(themesRepository.themeV2StateFlow, this)

    // Options shown by the variant selection block, filled by setupProductOptions only when such a
    // block exists; otherwise left as before, which is empty on first load.
    private var productOptions = emptyList<ProductOption>()
    // Maps each option name to the index of its chosen value in that option's values, or null
    // while unselected. Keys come from productOptions, so areAllProductOptionsSelected is true
    // once no key holds null. Example: Size [S, M, L] with M picked is stored as Size to 1.
    private val productOptionsSelectionMap = mutableMapOf<String, Int?>()
    // Cached in setupProductOptions. When true, variant changes do not move the gallery, and
    // shouldUpdateProductOptionFromImage returns false.
    private var hasColoredProductOption = false
    // Read once at construction, with a default config when the theme has none. Its type, excluded
    // option names and change-type flags steer auto-selection on open and on gallery swipes.
    private val autoSelectVariantConfig =
        belvirexConfiguration.themeOptions?.autoSelectVariantConfig ?: AutoSelectVariantConfig()
    // Lazy, so it is computed on its first read, which happens in updateProductOptionFromImage.
    // After that it is kept for the view model's life, even if the product or its options change.
    private val shouldUpdateProductFromImage: Boolean by lazy(ProductDetailsViewModelShouldUpdateProductFromImageClosure2(this))

    // Recomputed on every read from the loaded product's tags for the product details page. The
    // mapper and the product-view and add-to-cart analytics use it.
    private val badges
        get() = product.let {
            productBadgesRepository.getBadges(
                page = UIBadgePage.PRODUCT_DETAILS,
                productTags = it.tags
            )
        }

    // Rebuilt by setupVariantImageMapper for the current product and the selected variant's image
    // alt text. loadProduct builds it before setupBlocks because
    // updateGallerySelectedIndexBasedOnVariant and autoSelectOptionsOnPDPOpen read it.
    private lateinit var variantImageMapper: VariantImageMapper

    // Posted by addToCartNavigation after a Shop Pay add, with the cart count at that moment and
    // the web checkout URL; openWebCheckoutFlow pairs it with checkout loading states.
    val shopPayItemAddedLiveEvent = SingleLiveEvent<ShopPayItemAddedEvent>()
    val checkoutLoadingLiveData = checkoutRepository.checkoutLoadingLiveData
    // Cold flow: the lambda runs only while collected, once both sources have produced a value and
    // again on each later value from either. It emits the checkout URL only when the checkout has
    // finished loading with the item count that the Shop Pay add recorded, and null otherwise.
    // Each matching run logs checkout creation and saves the checkout locally as Shop Pay.
    val openWebCheckoutFlow = combine(
        checkoutLoadingLiveData.asFlow(),
        shopPayItemAddedLiveEvent.asFlow()
    ) { checkoutState, shopPayItemAddedEvent ->
        val webCheckout = shopPayItemAddedEvent.webCheckout
        // Example: the add recorded 3 items. A Complete state whose checkout holds 2 items gives
        // false, and a later Complete state with 3 gives true; a missing checkout counts as 0
        // items.
        val shopPayCartAdded = checkoutState is CheckoutLoadingState.Complete &&
                checkoutState.checkout?.itemsCount.orZero() == shopPayItemAddedEvent.updatedItemCount

        if (shopPayCartAdded) {
            trackCreatedCheckout()
            checkoutRepository.saveLocalCheckout(paymentType = PaymentType.SHOP_PAY)
        }

        if (shopPayCartAdded) webCheckout else null
    }

    // postValue lets background callers publish; LiveData delivers on the main thread later, and
    // if two posts land before delivery only the last one reaches observers.
    private fun setNavigationEvent(navigationEvent: NavigationEvent) {
        navigationLiveEvent.postValue(navigationEvent)
    }

    // Entry point for loading a product. The collection fields are stored before setupProduct
    // launches, so product-view analytics and plus-size handling see them.
    fun initProductVariant(
        product: Storefront.Product?,
        productId: String?,
        productHandle: String?,
        variantId: String?,
        variantSku: String?,
        collectionRawId: String?,
        source: ProductViewSource?,
        collection: BelvirexCollection?
    ) {
        // An explicit raw id wins; otherwise the collection's id is used, and if both are null
        // collectionRawId stays null.
        this.collectionRawId = collectionRawId ?: collection?.id
        this.collection = collection

        setupProduct(
            newProduct = product,
            productId = productId,
            productHandle = productHandle,
            variantId = variantId,
            variantSku = variantSku,
            source = source
        )
    }

    fun setCustomBlockDeviceHeight(height: Float) {
        productDetailsCustomBlockCache.setDeviceHeight(height)
    }

    // The custom block cache is cleared before the base class clears its own state.
    override fun onCleared() {
        productDetailsCustomBlockCache.clear()

        super.onCleared()
    }

    // When the screen was opened from a push notification, the flag is reset and the main activity
    // is started before this one finishes, so going back lands there. Otherwise the screen is
    // asked to go back.
    override fun onBackPressed(activity: Activity) {
        if (isOpenedFromPushNotification()) {
            PreferencesHelper.instance.launchedFromPushNotification = false
            MainNavigator.openMainActivity(
                context = belvirexBaseApplication,
                additionalParameters = HashMap()
            )
            activity.finish()
            return
        }

        setNavigationEvent(NavigationEvent.Back)
    }

    // Receives the plan picked in the subscription dialog opened by
    // handleAddToCartWithOptionSelection and adds the selected variant with that plan. Nothing
    // happens if no variant is selected or it is not for sale.
    fun subscriptionPurchaseOptionSelected(
        option: SubscriptionOption?,
        source: AddToCartSource
    ) {
        getSelectedCartItem()?.let { cartItem ->
            val newSubscriptionProduct = subscriptionProduct.let { subscriptionProduct ->
                when (subscriptionProduct) {
                    is LegacyRechargeProduct -> {
                        subscriptionProduct.copy(
                            purchaseType = option?.purchaseType,
                            orderInterval = option?.orderInterval
                        )
                    }
                    is ShopifySubscriptionProduct -> {
                        subscriptionProduct.copy(
                            purchaseType = option?.purchaseType,
                            sellingPlanId = option?.sellingPlanId,
                            shopifyFrequency = option?.shopifyFrequency,
                            discountType = option?.discountType,
                            discountAmount = option?.discountAmount
                        )
                    }
                    else -> null
                }
            }
            // The copy goes only onto this cart item, and the view model's subscriptionProduct
            // keeps its original values. Any other subscription type, or none, leaves the item
            // without a subscription.
            cartItem.subscriptionProduct = newSubscriptionProduct

            addItemToCart(cartItem, source)
        }
    }

    // Stops the mapper's async requests and its countdown timer; unlike onCleared, it touches only
    // the mapper.
    fun onDestroy() {
        pdpBlockViewMapper.cancelAsyncRequests()
        pdpBlockViewMapper.cancelCountdownTimer()
    }

    // Does nothing until product has been assigned, since reading an unset lateinit throws.
    fun syncCountdownTimer() {
        if (::product.isInitialized) {
            pdpBlockViewMapper.syncCountdownTimer(product)
        }
    }

    // Queued like other actions, so the favorite control is refreshed with the new login state.
    fun onUserLoggedIn() {
        onStateChanged(PDPAction.UserLoggedIn)
    }

    // Resumes whatever the gated login blocked. Stashed custom block items are added if there are
    // any; otherwise the regular add to cart is rerun, using Shop Pay when the dialog carried that
    // payment type.
    fun onGatedLoginComplete(paymentType: PaymentType?) {
        if (gatedLoginRepository.customBlockPendingItems.isEmpty()) {
            val addToCartSource = if (paymentType == PaymentType.SHOP_PAY) {
                AddToCartSource.SHOP_PAY
            } else {
                AddToCartSource.ADD_TO_CART
            }

            handleAddToCartWithOptionSelection(addToCartSource)
        } else {
            val pendingItems = gatedLoginRepository.customBlockPendingItems

            addToCartFromCustomBlock(
                items = pendingItems,
                source = CartAddSource.pdp_custom_block
            )
        }

        // Cleared after either branch, so a later login does not replay the same items.
        gatedLoginRepository.clearPendingItems()
    }

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1 = themesRepository.themeColorsV1

    // Loads in viewModelScope and logs product-view analytics only after loadProduct returns
    // normally. Any exception, including one from loading, is logged rather than rethrown.
    private fun setupProduct(
        newProduct: Storefront.Product?,
        productId: String?,
        productHandle: String?,
        variantId: String?,
        variantSku: String?,
        source: ProductViewSource?
    ) {
        viewModelScope.launch {
            try {
                loadProduct(
                    newProduct = newProduct,
                    productId = productId,
                    productHandle = productHandle,
                    variantId = variantId,
                    variantSku = variantSku
                )
                // Analytics use the first variant, not the selected one; if the variant list is
                // empty, first() throws and the catch below logs it instead of sending the event.
                val analyticsVariant = product.variantsObjects?.first()

                analyticsHelper.logProductViewed(
                    productAnalyticsModel = product.toProductAnalyticsModel(),
                    variantAnalyticsModel = analyticsVariant?.toVariantAnalyticsModel(),
                    collectionRawId = collectionRawId,
                    collectionTitle = collectionTitle,
                    source = source,
                    badges = badges
                )
            } catch (error: Exception) {
                logger.logError(LogHelper.getTAG(this@ProductDetailsViewModel), error.localizedMessage, error)
            }
        }
    }

    // Shows loading, fetches the freshest product, restores the variant selection, subscription
    // data and wishlist cache, then builds the blocks. Loading is hidden on both the success path
    // and the not-found path.
    private suspend fun loadProduct(
        newProduct: Storefront.Product?,
        productId: String?,
        productHandle: String?,
        variantId: String?,
        variantSku: String?
    ) {
        showLoading()

        // The fetch uses the given id, or else the raw id of the passed product, plus the handle
        // and variant id. Any failure falls back to the passed product, so a product handed in by
        // the caller still shows when the fetch fails.
        val loadedProduct = try {
            pdpBlocksRepository.fetchProduct(
                productId = productId ?: newProduct?.let { rawIdHelper.rawId(it) },
                productHandle = productHandle,
                variantId = variantId
            )
        } catch (error: Throwable) {
            newProduct
        }

        // Reached when neither the fetch nor the caller supplied a product. The error-and-dismiss
        // helper runs, and product keeps its previous value.
        if (loadedProduct == null) {
            hideLoading()
            showErrorAndDismiss(R.string.pdp_error)
            return
        }

        product = loadedProduct

        // A SKU takes precedence over a variant id. When no variant matches, selectedVariant is
        // set to null, and the option setup that follows decides the variant.
        if (variantSku != null) {
            setSelectedVariantBySku(product, variantSku)
        } else {
            setSelectedVariantById(product, variantId)
        }

        // Built after the variant is chosen because it takes that variant's image alt text, and
        // before setupBlocks, which reads it.
        setupVariantImageMapper(selectedVariant?.image?.altText)

        // Looked up on every load, so opening another product in place replaces the previous
        // product's subscription data.
        subscriptionProduct = subscriptionProductsRepository.getSubscriptionProduct(RawIdHelper.rawId(loadedProduct))

        // The wishlist cache is filled only when wishlists are enabled, the user is logged in and
        // the cache is empty. A failure is only logged, so the page still loads.
        if (wishlistRepository.isWishlistEnabled && userRepository.isUserLoggedIn) {
            try {
                if (wishlistRepository.getWishlistCache().isEmpty()) wishlistRepository.initializeWishlistCache()
            } catch (error: Exception) {
                logger.logError(LogHelper.getTAG(this@ProductDetailsViewModel), error.message, error)
            }
        }

        setupBlocks()

        hideLoading()
    }

    // Always assigns, so an id with no match clears the current selection.
    private fun setSelectedVariantById(product: Storefront.Product, variantId: String?) {
        setSelectedVariant(product.variantsObjects?.find { rawIdHelper.rawId(it) == variantId })
    }

    // Takes the first variant whose SKU equals the given one; no match clears the selection.
    private fun setSelectedVariantBySku(product: Storefront.Product, variantSku: String) {
        setSelectedVariant(product.variantsObjects?.find { it.sku == variantSku })
    }

    // Falls back to the product's first variant, so a single-list favorite can be added before any
    // option is chosen.
    private fun getSelectedVariantOrDefault(): Storefront.ProductVariant? = selectedVariant ?: product.firstVariant

    // Updates the gallery index for a preselected variant, fills the option selections and maps
    // everything to block items. It then hands a mutable copy to the mapper, which publishes into
    // pdpBlocksStateLiveData.
    private suspend fun setupBlocks() {
        // Runs before setupProductOptions, so hasColoredProductOption still holds its earlier
        // value here, which is false on first load.
        selectedVariant?.let { updateGallerySelectedIndexBasedOnVariant(it) }
        setupProductOptions()
        val pdpBlocks = pdpBlockViewMapper.map(
            product = product,
            selectedVariant = selectedVariant,
            productOptionsSelectionMap = productOptionsSelectionMap,
            isFromPlusSizeCollection = isFromPlusSizeCollection,
            galleryImageSelected = galleryImageSelectedIndex,
            badges = badges,
            subscriptionProduct = subscriptionProduct,
            variables = productDetailsCustomBlockCache.variables
        )

        pdpBlockViewMapper.beginSync(pdpBlocks.toMutableList(), pdpBlocksStateLiveData)
    }

    // Uses the theme's favorite message and background image.
    private fun getLoginRequiredForFavoriteDialogData(): ImageWithMessageDialogData {
        val notLoggedInMessage = getNotLoggedInMessage()
        val actionMessage = getNotifyBackInStockDialogPositiveMessage()
        val favoritesBackgroundUrl = belvirexConfiguration.themeOptions?.favoritesBackground
        // When no background is configured, the app's main logo is shown instead and flagged as a
        // logo.
        val isLogo = favoritesBackgroundUrl == null
        val image = if (isLogo) belvirexConfiguration.app?.mainLogo else favoritesBackgroundUrl

        return ImageWithMessageDialogData(
            message = notLoggedInMessage,
            actionMessage = actionMessage,
            image = image,
            isLogo = isLogo
        )
    }

    // Shop Pay attempts carry SHOP_PAY, so onGatedLoginComplete can resume on the same checkout
    // path. Every other source leaves the payment type null and resumes as a normal add to cart.
    private fun getGatedLoginRequiredDialogData(addToCartSource: AddToCartSource): GatedLoginData {
        val title = resourceRepository.getString(R.string.shop_similar)
        val message = resourceRepository.getString(R.string.add_to_cart_error)
        val imageUrl = resourceRepository.getString(R.string.image_not_available)
        val buttonText = resourceRepository.getString(R.string.cancel)
        val paymentType = if (addToCartSource == AddToCartSource.SHOP_PAY) {
            PaymentType.SHOP_PAY
        } else {
            null
        }

        return GatedLoginData(
            title = title,
            message = message,
            imageUrl = imageUrl,
            buttonText = buttonText,
            paymentType = paymentType
        )
    }

    // The theme text wins; otherwise a message naming the app is used, worded for whether account
    // creation is enabled.
    private fun getNotLoggedInMessage(): String {
        return belvirexConfiguration.themeOptions?.favoriteMessage ?: getFavoriteLoginDialogMessage()
    }

    // The button text follows account creation: create account when it is enabled, cancel when it
    // is not.
    private fun getNotifyBackInStockDialogPositiveMessage(): String {
        return if (belvirexConfiguration.isAccountCreationEnabled) {
            resourceRepository.getString(R.string.create_account)
        } else {
            resourceRepository.getString(R.string.cancel)
        }
    }

    // Checks in order: gated login, then that all options are picked, then that the variant is for
    // sale. Only then does it add to cart directly or, for subscription products with
    // subscriptions enabled, ask the user to pick a plan first.
    private fun handleAddToCartWithOptionSelection(source: AddToCartSource) {
        if (shouldLaunchGatedLoginDialog) {
            openGatedLoginDialog(source)
        } else {
            handleOptionSelection {
                getSelectedCartItem()?.let { cartItem ->
                    val subscriptionProduct = subscriptionProduct

                    // Direct add when subscriptions are off or this product has none.
                    if (!subscriptionProductsRepository.isEnabled || subscriptionProduct == null) {
                        addItemToCart(cartItem, source)
                    } else {
                        // Both subscription types build their options from the cart item. The
                        // dialog's choice comes back through subscriptionPurchaseOptionSelected,
                        // which adds the item at that point.
                        val subscriptionOptions = when (subscriptionProduct) {
                            is LegacyRechargeProduct -> subscriptionProduct.getSubscriptionOptions(cartItem)
                            is ShopifySubscriptionProduct -> subscriptionProduct.getSubscriptionOptions(cartItem)
                            else -> null
                        }

                        // When the subscription product yields no options, nothing is shown and
                        // nothing is added.
                        if (subscriptionOptions != null) {
                            setNavigationEvent(
                                NavigationEvent.SubscriptionDialog(
                                    options = subscriptionOptions,
                                    source = source
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Null when no variant is selected or the selected one is not for sale, which makes callers do
    // nothing and show no message.
    private fun getSelectedCartItem(): CartItem? = safeLet(product, selectedVariant) { product, variant ->
        if (variant.isAvailableForSale) {
            CartItem(
                product = product,
                selectedVariant = variant,
                subscriptionProduct = subscriptionProduct
            )
        } else {
            null
        }
    }

    // Adds in viewModelScope with analytics tagged as a direct add from the product page, whatever
    // the source. Navigation follows only a successful add.
    private fun addItemToCart(cartItem: CartItem, source: AddToCartSource) {
        viewModelScope.launch {
            try {
                // cartRawId is null when no checkout exists yet.
                val analyticsParams = CartAnalyticsParams(
                    cartAddSource = CartAddSource.pdp_direct_add,
                    cartAddType = CartAddType.product_add,
                    cartUpdateSource = CartUpdateSource.pdp_direct_add,
                    cartUpdateType = CartUpdateType.product_added,
                    collectionRawId = collectionRawId,
                    collectionTitleId = collectionTitle,
                    badges = badges,
                    cartRawId = checkoutRepository.checkout?.cartRawId
                )

                addItemsToCartUseCase(listOf(cartItem), analyticsParams)

                addToCartNavigation(source)
            } catch (error: Exception) {
                // User-facing errors become an error dialog with their own text. Anything else is
                // only logged, so the user gets no feedback.
                if (error is UserException) {
                    setNavigationEvent(
                        NavigationEvent.ErrorDialog(
                            error.errorMessage(resourceRepository)
                        )
                    )
                } else {
                    logger.logError(LogHelper.getTAG(this@ProductDetailsViewModel), "error adding to cart", error)
                }
            }
        }
    }

    // Runs the action only when firstUnselectedOptionIndex is null, which happens only while a
    // variant is selected; otherwise it shows the select-all-options dialog.
    private fun handleOptionSelection(onSelectedOptionAction: () -> Unit) {
        val unselectedOptionIndex = firstUnselectedOptionIndex()

        if (unselectedOptionIndex == null) {
            onSelectedOptionAction()
        } else {
            navigationLiveEvent.value = NavigationEvent.ErrorDialog(resourceRepository.getString(R.string.select_all_options_message))
        }
    }

    // Returns null when a variant is selected. Otherwise it returns the index of the first option
    // without a value, or 0 when every option has one or there are none. Example: Size picked and
    // Color not gives 1; both picked but no matching variant gives 0, so the caller still treats
    // something as unselected.
    private fun firstUnselectedOptionIndex() = when (selectedVariant) {
        null -> {
            val index = productOptions.indexOfFirst { productOption ->
                productOptionsSelectionMap[productOption.name] == null
            }

            if (index != -1) {
                index
            } else {
                0
            }
        }
        else -> null
    }

    // Shop Pay publishes the item count and web checkout URL for openWebCheckoutFlow, a regular
    // add opens the floating or full cart, and other sources navigate nowhere.
    private suspend fun addToCartNavigation(source: AddToCartSource) {
        when (source) {
            AddToCartSource.SHOP_PAY -> {
                // Read after the add, so openWebCheckoutFlow waits for a checkout holding this
                // many items.
                val cartItemCount = cartRepository.itemsCount
                val webCheckout = getWebCheckoutUrlUseCase(PaymentType.SHOP_PAY)
                shopPayItemAddedLiveEvent.value = ShopPayItemAddedEvent(
                    updatedItemCount = cartItemCount,
                    webCheckout = webCheckout
                )
            }
            AddToCartSource.ADD_TO_CART -> updateOrOpenCart()
            else -> {}
        }
    }

    // Without a variant selection block, the options, the colored flag and the selection map are
    // left untouched.
    private suspend fun setupProductOptions() {
        if (!pdpBlocksRepository.containsVariantSelectionBlock()) return

        productOptions = pdpBlocksRepository.getProductOptions(product)
        hasColoredProductOption = getColoredProductOption() != null

        setupProductOptionsSelection()
    }

    // Resets every current option to unselected, then applies the first rule that fits. A
    // preselected variant's values are used if there is one; otherwise colored and single-value
    // options are set, followed by plus-size or configured auto-selection.
    private fun setupProductOptionsSelection() {
        productOptions.forEach { productOptionsSelectionMap[it.name] = null }
        if (selectedVariant != null) {
            // set selected options based on passed variant
            setProductOptionsSelectionFromVariant(selectedVariant!!)
            // Returning here skips auto-selection, so a variant passed by id or SKU is not
            // replaced.
            return
        }

        // Colored selection runs first, so the single-value completeness check and auto-select see
        // it.
        setupColoredProductOptionSelection()
        setSelectionOfOptionsWithSingleValue()
        // Plus-size selection takes precedence over the configured auto-select when the screen was
        // opened from a plus-size collection and the product has a plus-size variant.
        when {
            isFromPlusSizeCollection && product.hasPlusSizeVariant() -> {
                autoSelectPlusSizeOptionOnPDPOpen()
            }
            shouldAutoSelectOnPDPOpen() -> {
                autoSelectOptionsOnPDPOpen()
            }
            else -> {
                // no extra steps needed
            }
        }
    }

    // True for the PDP_OPEN and GALLERY_CHANGE types, so gallery-change configs also auto-select
    // on open.
    fun shouldAutoSelectOnPDPOpen(): Boolean {
        return autoSelectVariantConfig.type.equalsToAny(
            AutoSelectVariantType.PDP_OPEN,
            AutoSelectVariantType.GALLERY_CHANGE
        )
    }

    // Options with exactly one value are selected at index 0, and the variant is set only when
    // that completes every option. Example: Material [Cotton] and Size [S, M] select Material
    // only, so no variant is set; a product whose options all have one value gets its variant
    // here.
    private fun setSelectionOfOptionsWithSingleValue() {
        productOptions
            .filter { it.values.size == 1 }
            .forEach { productOptionsSelectionMap[it.name] = 0 }
        // set selected variant if all product options are selected
        val variant = getFirstVariantFromProductOptionsSelection()
        val allOptionsSelected = areAllProductOptionsSelected()
        if (allOptionsSelected) setSelectedVariant(variant)
    }

    /**
     * Auto selects the plus size variant's option values when the PDP is opened from a plus size collection.
     *
     * Priority:
     * 1. First available plus size variant
     * 2. First plus size variant regardless of availability
     *
     * Bypasses the autoSelectVariantConfig and auto-selects plus size variant options.
     */

    private fun autoSelectPlusSizeOptionOnPDPOpen() {
        val plusSizeVariant = product.firstAvailablePlusSizeVariant ?: product.firstPlusSizeVariant
        // Without any plus-size variant, the options remain as the earlier steps left them.
        if (plusSizeVariant != null) {
            setProductOptionsSelectionFromVariant(plusSizeVariant)
        }
    }

    // Picks the variant for the first gallery image, falling back to the first available variant
    // and then the first variant when that one is missing or not for sale. Nothing is selected
    // when the gallery has no images.
    private fun autoSelectOptionsOnPDPOpen() {
        val imageUrl = pdpBlocksRepository.getImagesUrls(product, isFromPlusSizeCollection).firstOrNull()
        if (imageUrl != null) {
            val variant = variantImageMapper.getVariantForImage(imageUrl).let {
                    if (it?.isAvailableForSale.orFalse()) it
                    else product.firstAvailableVariant ?: product.firstVariant
                }

            // The no-change type ignores excluded options and selects everything from the variant.
            // Other types leave excluded options unselected, which keeps selectedVariant unset
            // while any of them remain. Example: excluding Size from a Red/M variant selects Color
            // only.
            variant?.run {
                setProductOptionsSelectionFromVariant(
                    variant = this,
                    excludedOptions = if (autoSelectVariantConfig.isNoChangeType) emptyList() else autoSelectVariantConfig.excludedOptions
                )
            }
        }
    }

    // Copies the variant's option values into the selection map by value name, skipping excluded
    // options, values missing from productOptions and names with no map key. The colored option is
    // then reset to the current product before completeness is checked.
    private fun setProductOptionsSelectionFromVariant(
        variant: Storefront.ProductVariant,
        excludedOptions: List<String> = emptyList()
    ) {
        val selectedVariantOptions = variant.selectedOptions.orEmpty()
        // Excluded names are removed from the candidates, so their entries keep whatever value
        // they had, usually null after the reset.
        val filteredSelectedOptions = filterExcludedProductOptions(excludedOptions)

        // Example: variant Size=M against option Size [S, M, L] gives Size to 1; a value named XL
        // that the option lacks is dropped.
        val productOptionsToSelect = selectedVariantOptions.mapNotNull { selectedVariantOption ->
            val matchingOption = filteredSelectedOptions.find { it.name == selectedVariantOption.name }
            val optionValueIndex = matchingOption?.values
                ?.indexOfFirst { it.name == selectedVariantOption.value }
                ?.takeIf { it != -1 }

            optionValueIndex?.let { selectedVariantOption.name to it }
        }

        productOptionsToSelect.forEach { (name, valueIndex) ->
            if (productOptionsSelectionMap.containsKey(name)) {
                productOptionsSelectionMap[name] = valueIndex
            }
        }

        // Once every option has a value, the variant passed in is set, not one recomputed from the
        // map.
        setupColoredProductOptionSelection()
        // set selected variant if all product options are selected
        if (areAllProductOptionsSelected()) setSelectedVariant(variant)
    }

    // The field changes at once. The custom block cache is updated later in a coroutine, with the
    // product current at that time and the variant's raw id, or null.
    private fun setSelectedVariant(variant: Storefront.ProductVariant?) {
        selectedVariant = variant

        viewModelScope.launch {
            productDetailsCustomBlockCache.setProductVariant(product, variant?.let { rawIdHelper.rawId(it) }, collection)
        }
    }

    private fun setupColoredProductOptionSelection() {
        val coloredProductOption = getColoredProductOption() ?: return
        setSelectedColoredProduct(product, coloredProductOption)
    }

    private fun getColoredProductOption() = productOptions
        .filterIsInstance<ColoredProductOption>()
        .firstOrNull()

    // Each value of the colored option points to a product. The value whose product id matches the
    // loaded product is selected, and no match leaves the option unselected.
    private fun setSelectedColoredProduct(
        product: Storefront.Product,
        productOption: ColoredProductOption
    ) {
        // indexOfFirst gives -1 for no match, which is turned into null here.
        val valueIndex = productOption.values
            .indexOfFirst { it.product.id == product.id }
            .let { if (it == -1) null else it }

        productOptionsSelectionMap[productOption.name] = valueIndex
    }

    // Also true when there are no options, since an empty map contains no null.
    private fun areAllProductOptionsSelected() = !productOptionsSelectionMap.containsValue(null)

    // Matches against generateSelectedOptions, which omits colored and unselected options.
    private fun getFirstVariantFromProductOptionsSelection(): Storefront.ProductVariant? {
        return product.variantFromMatchingSelectedOptions(generateSelectedOptions())
    }

    private fun hasAvailableVariantFromMatchingSelectedOptions(): Boolean {
        return product.hasAvailableVariantFromMatchingSelectedOptions(generateSelectedOptions())
    }

    // Builds name/value pairs for the matching helpers, skipping colored options, whose values
    // carry products, and unselected options. Example: Size [S, M, L] stored at index 2 gives Size
    // = L.
    private fun generateSelectedOptions(): List<BelvirexSelectedOption> {
        return productOptions.mapNotNull { productOption ->
            if (productOption is ColoredProductOption) return@mapNotNull null

            // An index outside the option's values would throw here, so stored indices must come
            // from the same productOptions list.
            val optionIndex = productOptionsSelectionMap[productOption.name] ?: return@mapNotNull null
            val selectedValue = productOption.values[optionIndex].name

            return@mapNotNull BelvirexSelectedOption(productOption.name, selectedValue)
        }
    }

    // The name match ignores case, so excluding size also removes Size.
    private fun filterExcludedProductOptions(excludedOptions: List<String>): List<ProductOption> =
        productOptions.filter { option ->
            excludedOptions.none { it.equals(option.name, ignoreCase = true) }
        }

    // Handles a value tap. The positions index productOptions and that option's values, and
    // indexing throws if either is out of range.
    internal suspend fun updateProductOption(
        productOptionPosition: Int,
        productOptionValuePosition: Int
    ): PDPPayload.SelectedProductOptionsChanged? {
        val productOption = productOptions[productOptionPosition]

        productOptionsSelectionMap[productOption.name] = productOptionValuePosition

        val variant = getFirstVariantFromProductOptionsSelection()

        // selectedVariant changes only once every option is chosen; with a partial pick, it keeps
        // its previous value.
        if (areAllProductOptionsSelected()) setSelectedVariant(variant)

        // This local shadows the field and falls back to the variant matching the partial pick, so
        // the image mapper and gallery still follow it; the payload below gets the field itself.
        val selectedVariant = selectedVariant ?: variant
        setupVariantImageMapper(selectedVariant?.image?.altText)

        selectedVariant?.let(::updateGallerySelectedIndexBasedOnVariant)

        return pdpBlockViewMapper.buildSelectedProductOptionsChangedPayload(
            product = product,
            selectedVariant = this.selectedVariant,
            galleryImageSelectedIndex = galleryImageSelectedIndex,
            hasAvailableVariantFromMatchingSelectedOptions = hasAvailableVariantFromMatchingSelectedOptions(),
            productOptionsSelectionMap = productOptionsSelectionMap,
            viewItemsBlocks = blocks,
            subscriptionProduct = subscriptionProduct
        )
    }

    // Selects a variant by raw id. When no variant matches, the selection is cleared and null is
    // returned, so no payload is produced.
    internal suspend fun updateProductOptionFromVariant(variantRawId: String): PDPPayload.SelectedProductOptionsChanged? {
        setSelectedVariantById(product, variantRawId)

        val selectedVariant = selectedVariant ?: return null

        // The gallery moves before the option map is rebuilt from the variant.
        updateGallerySelectedIndexBasedOnVariant(selectedVariant)

        setProductOptionsSelectionFromVariant(
            variant = selectedVariant
        )

        return pdpBlockViewMapper.buildSelectedProductOptionsChangedPayload(
            product = product,
            selectedVariant = this.selectedVariant,
            galleryImageSelectedIndex = galleryImageSelectedIndex,
            hasAvailableVariantFromMatchingSelectedOptions = hasAvailableVariantFromMatchingSelectedOptions(),
            productOptionsSelectionMap = productOptionsSelectionMap,
            viewItemsBlocks = blocks,
            subscriptionProduct = subscriptionProduct
        )
    }

    // Called on each gallery change. The new index is kept even when the options do not change, so
    // later rebuilds start from that image.
    internal suspend fun updateProductOptionFromImage(imageUrl: String?, newSelectedIndex: Int): PDPPayload.SelectedProductOptionsChanged? {
        galleryImageSelectedIndex = newSelectedIndex

        // Returns null when gallery-driven selection is off, when the image has no URL, or when no
        // variant owns the image.
        if (!shouldUpdateProductFromImage) return null

        val variant = variantImageMapper.getVariantForImage(imageUrl ?: return null) ?: return null

        // Excluded options are always honoured here, unlike the no-change case on open.
        setProductOptionsSelectionFromVariant(
            variant = variant,
            excludedOptions = autoSelectVariantConfig.excludedOptions
        )

        return pdpBlockViewMapper.buildSelectedProductOptionsChangedPayload(
            product = product,
            selectedVariant = selectedVariant,
            galleryImageSelectedIndex = galleryImageSelectedIndex,
            hasAvailableVariantFromMatchingSelectedOptions = hasAvailableVariantFromMatchingSelectedOptions(),
            productOptionsSelectionMap = productOptionsSelectionMap,
            viewItemsBlocks = blocks,
            subscriptionProduct = subscriptionProduct
        )
    }

    // True only for gallery-change configs on products without a colored option that keep at least
    // one option after exclusions. Example: options Size only and excluded size give an empty list
    // and false.
    internal fun shouldUpdateProductOptionFromImage(): Boolean {
        val isGalleryChange = autoSelectVariantConfig.isGalleryChangeType.orFalse() && !hasColoredProductOption
        val filteredOptions = filterExcludedProductOptions(autoSelectVariantConfig.excludedOptions)
        return isGalleryChange && filteredOptions.isNotEmpty()
    }

    // Replaces the mapper each time, so it reflects the current product, plus-size flag and alt
    // text.
    private fun setupVariantImageMapper(altText: String?) {
        variantImageMapper = VariantImageMapper(product, isFromPlusSizeCollection, altText)
    }

    private fun updateOrOpenCart() {
        if (floatingCartEnabled) {
            showFloatingCartAddProductLiveEvent.call()
        } else {
            openCart(CartViewSource.automatic)
        }
    }

    // Only queues a lambda; createPayload runs when the mapper processes the queue, not in this
    // call.
    override fun onStateChanged(action: PDPAction) {
        pdpBlockViewMapper.addToQueue { createPayload(action) }
    }

    // Exhaustive over PDPAction; a null result means the action changed nothing that needs a
    // payload.
    suspend fun createPayload(action: PDPAction): PDPPayload? {
        return when (action) {
            is PDPAction.VariantChanged -> updateProductOptionFromVariant(action.variantRawId)
            is PDPAction.MultiplierChanged -> PDPPayload.MultiplierChanged(action.blockId, action.multiplier)
            is PDPAction.UserLoggedIn -> PDPPayload.FavoritingAllowedChanged(userRepository.isUserLoggedIn)
            is PDPAction.GalleryImageChanged -> updateProductOptionFromImage(action.imageUrl, action.newSelectedIndex)
            is PDPAction.ProductOptionValueSelected -> updateProductOption(action.productOptionPosition, action.productOptionValuePosition)
            is PDPAction.ToggleFavorite -> PDPPayload.FavoriteChanged(action.newState)
        }
    }

    // Logged-out users get a login-required dialog. Logged-in users must have a variant selected,
    // and the subscription result or a generic error arrives as a dialog.
    override fun notifyWhenAvailable() {
        if (!userRepository.isUserLoggedIn) {
            val loginRequiredForFavoriteDialogData = getLoginRequiredForFavoriteDialogData()
            navigationLiveEvent.value = NavigationEvent.SubscribeToBackInStockLoginRequiredDialog(
                imageWithMessageDialogData = loginRequiredForFavoriteDialogData,
                product = product
            )
        } else {
            handleOptionSelection {
                selectedVariant?.let {
                    val variantRawId = rawIdHelper.rawId(it)
                    viewModelScope.launch {
                        // value is assigned from the coroutine, which runs in viewModelScope on
                        // the main dispatcher.
                        navigationLiveEvent.value = try {
                            analyticsHelper.subscribeToBackInStock(variantRawId)
                            NavigationEvent.SubscribeToBackInStockConfirmationDialog(
                                messageResId = R.string.back_in_stock_subscribe_message
                            )
                        } catch (error: Exception) {
                            logger.logError(LogHelper.getTAG(this@ProductDetailsViewModel), error.message, error)
                            NavigationEvent.ErrorDialog(resourceRepository.getString(R.string.general_try_again_later))
                        }
                    }
                }
            }
        }
    }

    // Reloads by product id only, so any variant id and SKU are dropped and the options setup
    // decides the variant again.
    override fun onCountdownTimerFinished() {
        viewModelScope.launch {
            loadProduct(
                newProduct = null,
                productId = product.id.toString(),
                productHandle = null,
                variantId = null,
                variantSku = null
            )
        }
    }

    // When gated login is required, the dialog is opened and the items are stashed for
    // onGatedLoginComplete to add. Otherwise they are added now, and the cart opens as for a
    // normal add.
    override fun addToCartFromCustomBlock(items: List<CustomBlockCartItem>, source: CartAddSource) {
        if (shouldLaunchGatedLoginDialog) {
            openGatedLoginDialog(AddToCartSource.ADD_TO_CART)
            gatedLoginRepository.customBlockPendingItems = items
        } else {
            viewModelScope.launch {
                try {
                    addToCartFromCustomBlockUseCase(
                        cartItems = items,
                        cartAddSource = source
                    )
                    addToCartNavigation(AddToCartSource.ADD_TO_CART)
                } catch (error: Exception) {
                    logger.logError(LogHelper.getTAG(this), ADD_TO_CART_ERROR, error)
                }
            }
        }
    }

    // Removes in viewModelScope; failures are only logged.
    override fun removeCartItemsFromCustomBlock(
        items: List<CustomBlockCartItem>,
        source: CartUpdateSource
    ) {
        viewModelScope.launch {
            try {
                removeCustomBlockCartItemsUseCase(items, source)
            } catch (error: Exception) {
                logger.logError(LogHelper.getTAG(this), REMOVE_FROM_CART_ERROR, error)
            }
        }
    }

    override fun openCart(cartViewSource: CartViewSource) {
        setNavigationEvent(
            NavigationEvent.Cart(
                cartViewSource = cartViewSource,
                RawIdHelper.rawId(product),
                product.title
            )
        )
    }

    override fun showToast(message: String, messageType: ToastType) {
        setNavigationEvent(NavigationEvent.ShowToast(message, messageType))
    }

    override fun addedToFavorite(isFavorite: Boolean) {
        isProductAddedToFavorite.value = isFavorite
    }

    override fun applyDiscount(discount: String) {
        viewModelScope.launch {
            try {
                applyDiscountUseCase(discount)
            } catch (error: UserException) {
                showToast(
                    error.errorMessage(resourceRepository),
                    ToastType.ERROR
                )
            } catch (error: Exception) {
                logger.logError(LogHelper.getTAG(this), error.message, error)
            }
        }
    }

    override fun removeDiscounts() {
        viewModelScope.launch {
            try {
                removeDiscountsUseCase()
            } catch (error: Exception) {
                logger.logError(LogHelper.getTAG(this), error.message, error)
            }
        }
    }

    override fun openRoute(destination: Destination) {
        setNavigationEvent(NavigationEvent.RouteDestination(destination = destination))
    }

    val scrollLiveEvent = SingleLiveEvent<ScrollEvent>()

    override fun scrollToTop(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToTop(blockPosition))
    }

    override fun scrollToBottom(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToBottom(blockPosition))
    }

    // For the same product, only a variant change is queued, and nothing happens without a variant
    // id. For a different product, a new screen is opened, or this view model reloads in place
    // with no collection, which clears the collection fields.
    override fun openProductFromId(
        productId: String,
        variantId: String?,
        productViewSource: ProductViewSource,
        newActivity: Boolean
    ) {
        if (rawIdHelper.rawId(product) == productId) {
            if (variantId != null) {
                onStateChanged(PDPAction.VariantChanged(variantId))
            }
        } else {
            if (newActivity) {
                setNavigationEvent(
                    NavigationEvent.ProductDetails(
                        productId = rawIdHelper.toProductId(productId),
                        variantId = variantId,
                        source = productViewSource
                    )
                )
            } else {
                initProductVariant(
                    product = null,
                    productId = rawIdHelper.toProductId(productId),
                    productHandle = null,
                    variantId = variantId,
                    variantSku = null,
                    collectionRawId = null,
                    source = productViewSource,
                    collection = null
                )
            }
        }
    }

    override fun openFullImageActivity(imageUrl: String?) = setNavigationEvent(
        NavigationEvent.FullImage(imageUrl = imageUrl)
    )

    override fun openFullImageSharedActivity(imageView: ImageView, imageUrl: String?) = setNavigationEvent(
        NavigationEvent.FullImageShared(
            imageUrl = imageUrl,
            imageView = imageView
        )
    )

    override fun openWebViewActivity(title: String?, url: String?, showPageTitle: Boolean) = setNavigationEvent(
        NavigationEvent.WebView(
            title = title,
            url = url,
            showPageTitle = showPageTitle
        )
    )

    override fun openProductDescription(title: String, description: String) = setNavigationEvent(
        NavigationEvent.ProductDescription(
            title = title,
            description = description
        )
    )

    override fun shareProduct(shareMessage: String) = setNavigationEvent(
        NavigationEvent.Share(shareMessage = shareMessage)
    )

    override fun openProductsListActivity(
        collectionGlobalId: String,
        source: CollectionViewSource
    ) = setNavigationEvent(
        NavigationEvent.ProductsList(
            collectionGlobalId = collectionGlobalId,
            source = source
        )
    )

    override fun openVideoPlayer(source: String) = setNavigationEvent(NavigationEvent.VideoPlayer(source = source))

    override fun openProduct(
        product: Storefront.Product,
        variantId: String?,
        source: ProductViewSource
    ) = setNavigationEvent(
        NavigationEvent.ProductDetails(
            product = product,
            variantId = variantId,
            source = source
        )
    )

    override fun openNonExternalProductVideoPlayer(source: String) = setNavigationEvent(
        NavigationEvent.VideoPlayer(source = source)
    )

    override fun openExternalProductVideoPlayer(youtubeVideoId: String) = setNavigationEvent(
        NavigationEvent.YoutubePlayer(videoId = youtubeVideoId)
    )

    override fun openReviews(productWithReviews: ProductWithReview) = setNavigationEvent(
        NavigationEvent.Reviews(productWithReviews = productWithReviews)
    )

    override fun openWriteReview(rating: Float, product: Storefront.Product) {
        setNavigationEvent(NavigationEvent.WriteReview(rating = rating, product = product))
    }

    override fun openUGC(productRawId: String) {
        setNavigationEvent(NavigationEvent.UGC(productRawId = productRawId))
    }

    override fun openFavoriteLoginDialog() {
        val loginRequiredForFavoriteDialogData = getLoginRequiredForFavoriteDialogData()

        setNavigationEvent(
            NavigationEvent.FavoriteLoginDialog(
                imageWithMessageDialogData = loginRequiredForFavoriteDialogData,
                product = product
            )
        )
    }

    override fun openGatedLoginDialog(addToCartSource: AddToCartSource) {
        // Shop Pay attempts carry their payment type into the dialog data, so onGatedLoginComplete
        // resumes on the same path.
        val gatedLoginRequiredDialogData = getGatedLoginRequiredDialogData(addToCartSource)

        setNavigationEvent(
            NavigationEvent.GatedLogin(
                gatedLoginData = gatedLoginRequiredDialogData,
                product = product
            )
        )
    }

    override fun changeProductFavorite(newState: Boolean) {
        if (newState) {
            changeProductToFavorite()
        } else {
            changeProductToUnfavorite()
        }
    }

    override fun openInstallmentPaymentDialog() {
        setNavigationEvent(NavigationEvent.InstallmentPaymentDialog)
    }

    override fun shopSimilar(imageUrl: String) {
        setNavigationEvent(NavigationEvent.ShopSimilar(PhotoSearchData.ImageUrl(imageUrl)))
    }

    // Opens the product behind a colored value in a new screen; a non-colored option or a missing
    // value does nothing.
    override fun openColoredProduct(productOptionPosition: Int, productOptionValuePosition: Int) {
        val coloredProductOption = productOptions[productOptionPosition] as? ColoredProductOption ?: return

        val product = coloredProductOption.values
            .getOrNull(productOptionValuePosition)
            ?.product ?: return

        navigationLiveEvent.value = NavigationEvent.ProductDetails(
            product,
            null,
            null,
            null,
            true,
            ProductViewSource.pdp_colored_product_selected
        )
    }

    // Opens the sister product by handle; it returns silently when the product has no sister
    // option or the value has no handle.
    override fun openSisterProduct(productOptionValuePosition: Int) {
        val sisterProductOption = pdpBlocksRepository.getSisterProductOption(product) ?: return
        val productOptionValue = sisterProductOption.values[productOptionValuePosition] as SisterProductOptionValue
        val productHandle = productOptionValue.productHandle ?: return

        navigationLiveEvent.value = NavigationEvent.ProductDetails(
            null,
            null,
            null,
            productHandle,
            true,
            ProductViewSource.pdp_sister_products_block
        )
    }

    override fun addToCartAttempt() {
        handleAddToCartWithOptionSelection(AddToCartSource.ADD_TO_CART)
    }

    override fun openShopPayCheckout() {
        handleAddToCartWithOptionSelection(AddToCartSource.SHOP_PAY)
    }

    private fun getFavoriteLoginDialogMessage(): String = with(belvirexBaseApplication) {
        if (belvirexConfiguration.isAccountCreationEnabled) {
            resourceRepository.getString(R.string.favorite_item_dialog, applicationName)
        } else {
            resourceRepository.getString(R.string.favorite_item_dialog_no_account, applicationName)
        }
    }

    // Stores that support several wishlists open a dialog to pick the list. Otherwise the selected
    // or first variant goes into the first cached wishlist, and the favorite state is toggled only
    // on success.
    private fun changeProductToFavorite() {
        viewModelScope.launch {
            if (wishlistRepository.supportsMultiWishlist) {
                setNavigationEvent(
                    NavigationEvent.FavoriteAddDialog(
                        addToWishlistParameter = AddToWishlistParameter(
                            product = product,
                            source = WishlistSource.product,
                            variantRawId = selectedVariant?.let { rawIdHelper.rawId(it) },
                            collectionId = collectionRawId,
                            collectionTitle = collectionTitle,
                            addType = WishlistAddType.product,
                            updateSource = WishlistUpdateSource.product,
                            cartRawId = rawIdHelper.rawId(product)
                        )
                    )
                )
            } else {
                // A failed add shows an error through handleWishlistError and leaves the favorite
                // state as it was.
                val variantAdded = addSelectedVariantToWishlist()

                if (variantAdded) {
                    onStateChanged(PDPAction.ToggleFavorite(true))
                }
            }
        }
    }

    // Branches on how many wishlists hold the product: with one, the product is removed from it
    // directly; with none, the remove error is shown; with two or more, a dialog opens to choose.
    private fun changeProductToUnfavorite() {
        viewModelScope.launch {
            val wishlists = wishlistRepository.getWishlistsForProduct(rawIdHelper.rawId(product))

            // Maps the count onto the two constants, with -1 for any larger count.
            val status = when (wishlists.size) {
                SINGLE_WISHLIST -> SINGLE_WISHLIST
                MISSING_WISHLIST -> MISSING_WISHLIST
                else -> -1
            }

            when (status) {
                SINGLE_WISHLIST -> {
                    val variantsRemoved = removeProductFromWishlist(wishlists.first().listId)
                    if (variantsRemoved) onStateChanged(PDPAction.ToggleFavorite(false))
                }
                MISSING_WISHLIST -> {
                    handleWishlistError(WishlistException.RemoveFromWishlistException())
                }
                else -> setNavigationEvent(NavigationEvent.FavoriteRemoveDialog(product))
            }
        }
    }

    // Returns false when there is no variant or any step fails; the first wishlist in the cache
    // receives the item.
    private suspend fun addSelectedVariantToWishlist(): Boolean {
        val variant = getSelectedVariantOrDefault() ?: return false
        val wishlist = try {
            wishlistRepository.getWishlistCache().values.firstOrNull()
        } catch (exception: Exception) {
            return handleWishlistError(exception)
        }

        // If the cache holds no wishlist, the non-null assertion throws, and the catch hands that
        // exception to handleWishlistError.
        try {
            wishlistRepository.addItemToWishlistWithId(
                wishlist?.listId!!,
                rawIdHelper.rawId(variant),
                product,
                WishlistAddType.product,
                collectionRawId,
                collectionTitle,
                WishlistUpdateSource.product,
                rawIdHelper.rawId(product)
            )
        } catch (exception: Exception) {
            return handleWishlistError(exception)
        }

        return true
    }

    private suspend fun removeProductFromWishlist(listId: String): Boolean {
        try {
            wishlistRepository.removeProductFromWishList(
                listId = listId,
                product = product,
                updateSource = WishlistUpdateSource.product,
                cartRawId = rawIdHelper.rawId(product)
            )
        } catch (exception: Exception) {
            return handleWishlistError(exception)
        }

        return true
    }

    // Returns true only for NoVariantsToRemove, which callers treat as success. Other errors show
    // a dialog and return false, so callers leave the favorite state unchanged.
    private fun handleWishlistError(exception: Exception): Boolean {
        if (exception is WishlistException.NoVariantsToRemoveFromWishlistException) return true

        // compared by equality with default instances
        val showErrorDialog = exception == WishlistException.FetchWishlistException()
                || exception == WishlistException.AddToWishlistException()
                || exception == WishlistException.RemoveFromWishlistException()

        // Default wishlist exceptions show the fixed failure text; any other exception shows the
        // text getWishlistError derives from it.
        if (showErrorDialog) {
            setNavigationEvent(
                NavigationEvent.ErrorDialog(
                    resourceRepository.getString(R.string.favorite_added_failure)
                )
            )
        } else {
            setNavigationEvent(NavigationEvent.ErrorDialog(getWishlistError(exception)))
        }

        return false
    }

    private fun updateGallerySelectedIndexBasedOnVariant(variant: Storefront.ProductVariant) {
        // If the product has a color option, we dont want to update the gallery when an item is selected,
        // it shouldnt jump to the matching image index
        if (hasColoredProductOption) return

        // When the variant has no image index, the gallery stays where it is.
        variantImageMapper.getIndexOfImageForVariant(variant)?.let { index ->
            galleryImageSelectedIndex = index
        }
    }

    // Nothing is logged without a checkout. Otherwise both the cart-based and the V2
    // checkout-created events are sent, the latter tagged as Shop Pay from the product page.
    private fun trackCreatedCheckout() {
        val checkout = checkoutRepository.checkout ?: return

        analyticsHelper.logCheckoutCreated(
            cartRepository = cartRepository,
            checkoutRepository = checkoutRepository
        )

        val productRawId = RawIdHelper.rawId(product)

        analyticsHelper.logCheckoutCreatedV2(
            checkout = checkout,
            type = CheckoutType.SHOP_PAY,
            source = CheckoutSourceType.product,
            productRawId = productRawId,
            productTitle = product.title
        )
    }

    // Log messages for custom block cart failures, and the wishlist counts that
    // changeProductToUnfavorite branches on.
    companion object {
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val REMOVE_FROM_CART_ERROR = "failed removeFromCart"

        const val SINGLE_WISHLIST = 1
        const val MISSING_WISHLIST = 0
    }
}

/*
 * Drives one dashboard tab. On the first init it maps the dashboard blocks and hands them to the
 * mapper, which publishes block state into blocksStateLiveData. Blocks then call back through the
 * DashboardStateListener methods to open products or collections, change the cart, apply or remove
 * discounts, show toasts or scroll. Each callback sends the UI a one-shot SingleLiveEvent or
 * starts a coroutine in viewModelScope. Cart and product work is wrapped in
 * showLoading/hideLoading, and failures are logged rather than rethrown.
 */
package co.belvirex.app.dashboard.modules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.helpers.DashboardBlocksViewMapper
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCache
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCacheInterface
import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.sealeds.DashboardAction
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.usergating.GatedLoginData
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

/**
 * Every dependency has a default taken from an app-wide object or the application component, so
 * tests can pass fakes. The default for showGatedLoginDialogUseCase is built from
 * resourceRepository, shopifyStoreRepository and themeV2Colors, which are declared before it, so
 * it uses whatever values the caller supplied for them.
 */
class DashboardTabViewModel(
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val dashboardBlocksViewMapper: DashboardBlocksViewMapper = DashboardBlocksViewMapper(),
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface = BelvirexBaseApplication.instance.appComponent.addToCartFromCustomBlockUseCase,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface = BelvirexBaseApplication.instance.appComponent.removeCustomBlockCartItemsUseCase,
    private val shopifyProductsDataSource: ShopifyProductsDataSource = ShopifyProductsDataSource,
    private val logger: LogHelperInterface = LogHelper,
    private val dashboardCustomBlockCache: DashboardCustomBlockCacheInterface = DashboardCustomBlockCache,
    private val applyDiscountUseCase: ApplyDiscountUseCase = ApplyDiscountUseCase(),
    private val removeDiscountsUseCase: RemoveDiscountsUseCase = RemoveDiscountsUseCase(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository,
    val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    val showGatedLoginDialogUseCase: ShowGatedLoginDialogUseCase = ShowGatedLoginDialogUseCase(
        resourceRepository,
        shopifyStoreRepository,
        themeV2Colors
    ),
) : BaseViewModel(), DashboardStateListener {

    // These constants are the messages passed to logger.logError when the matching coroutine
    // catches an exception.
    companion object {
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val REMOVE_FROM_CART_ERROR = "failed removeFromCart"
    }

    // The mapper's beginSync fills this. init also reads it, and a non-null value means the blocks
    // were already mapped.
    val blocksStateLiveData = MutableLiveData<DashboardBlocksState>()
    // Each SingleLiveEvent below delivers one value to the UI. The listener methods use postValue
    // or call, so they can fire from background work.
    val showProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val showCollectionLiveEvent = SingleLiveEvent<String>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<Unit>()
    val scrollLiveEvent = SingleLiveEvent<ScrollEvent>()

    // This is re-read on every access. A missing themeOptions or floatingCart counts as false, so
    // the full cart screen opens after an add.
    private val floatingCartEnabled: Boolean
        get() = belvirexConfiguration.themeOptions?.floatingCart.orFalse()

    // This is read from the repository on every addToCart call, so the gating decision always uses
    // the current login state.
    private val shouldLaunchGatedLoginDialog: Boolean
        get() = gatedLoginRepository.shouldLaunchGatedLoginDialog

    private var multiBlockName: String? = null

    // The mapper's async requests are separate from viewModelScope, so they are cancelled here
    // along with the ViewModel.
    override fun onCleared() {
        super.onCleared()
        dashboardBlocksViewMapper.cancelAsyncRequests()
    }

    // Functions
    fun init(multiBlockName: String?) {
        // The name is stored on every call, even when the guard below skips the mapping.
        this.multiBlockName = multiBlockName

        // This guard stops a second init call, for example after the fragment's view is rebuilt,
        // from mapping the blocks again once state exists.
        if (blocksStateLiveData.value == null) {
            viewModelScope.launch {
                // map suspends until the blocks are built. A mutable copy then goes to beginSync
                // along with the LiveData it should publish to.
                dashboardBlocksViewMapper.map(multiBlockName).let { blocks ->
                    dashboardBlocksViewMapper.beginSync(blocks.toMutableList(), blocksStateLiveData)
                }
            }
        }
    }

    fun setCustomBlockDeviceHeight(height: Float) {
        // The height is kept in the shared custom block cache rather than in this ViewModel.
        dashboardCustomBlockCache.setDeviceHeight(height)
    }

    /** DashboardStateListener implementations */

    override fun onStateChanged(action: DashboardAction) {
        // The payload is not applied right away. The lambda is queued on the mapper, which builds
        // it when it works through its queue, so updates keep their order against the block sync.
        dashboardBlocksViewMapper.addToQueue {
            createPayload(action)
        }
    }

    // The variant id is forwarded as the preselected variant. A null value opens the product with
    // no variant chosen.
    override fun openProduct(productRawId: String, variantRawId: String?, source: ProductViewSource) {
        fetchAndShowProduct(productRawId, source, variantRawId)
    }

    override fun addToCart(items: List<CustomBlockCartItem>) {
        // If the user must log in first, the items are stored in the gated login repository and
        // the dialog event fires. No cart call is made on this path.
        if (shouldLaunchGatedLoginDialog) {
            gatedLoginRepository.setCustomBlockPendingItems(items)
            showGatedLoginDialogLiveEvent.call()
        } else {
            viewModelScope.launch {
                try {
                    showLoading()
                    // If this throws, the cart event below is skipped, the error is logged and the
                    // finally block still hides the loader.
                    addToCartFromCustomBlockUseCase(items, CartAddSource.dashboard_custom_block)
                    // With the floating cart on, the full cart screen is not opened after adding.
                    if (!floatingCartEnabled) {
                        showCartLiveEvent.call()
                    }
                } catch (ex: Exception) {
                    logger.logError(TAG, ADD_TO_CART_ERROR, ex)
                } finally {
                    // Running hideLoading in finally keeps it paired with showLoading on both
                    // success and failure.
                    hideLoading()
                }
            }
        }
    }

    // Unlike addToCart, removal runs without the gated login check.
    override fun removeFromCart(items: List<CustomBlockCartItem>) {
        viewModelScope.launch {
            try {
                showLoading()
                removeCustomBlockCartItemsUseCase(items, CartUpdateSource.custom_block_remove)
            } catch (ex: Exception) {
                logger.logError(TAG, REMOVE_FROM_CART_ERROR, ex)
            } finally {
                hideLoading()
            }
        }
    }

    // applyDiscount also uses this to show user-facing errors.
    override fun showToast(toast: String, toastType: ToastType) {
        showToastLiveEvent.postValue(Pair(toast, toastType))
    }

    override fun openCollection(collectionRawId: String) {
        showCollectionLiveEvent.postValue(collectionRawId)
    }

    // No loading indicator is shown around discount calls.
    override fun applyDiscount(discount: String) {
        viewModelScope.launch {
            try {
                applyDiscountUseCase(discount)
            } catch (throwable: Exception) {
                // A UserException turns into an error toast, with its message resolved through
                // resourceRepository. Any other exception is only logged, using its own message.
                if (throwable is UserException) {
                    showToast(throwable.errorMessage(resourceRepository), ToastType.ERROR)
                } else {
                    logger.logError(TAG, throwable.message, throwable)
                }
            }
        }
    }

    // Failures here are only logged, and the user sees no toast.
    override fun removeDiscounts() {
        viewModelScope.launch {
            try {
                removeDiscountsUseCase()
            } catch (ex: Exception) {
                logger.logError(TAG, ex.message, ex)
            }
        }
    }

    // Additional functions - these are dashboard blocks specific
    fun onProductClicked(product: UGCProduct) {
        // A product with a null productId is ignored. The view source is always
        // dashboard_four_sixty_block.
        product.productId?.also { productRawId ->
            fetchAndShowProduct(productRawId, ProductViewSource.dashboard_four_sixty_block)
        }
    }

    fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) {
        // A null id returns at once, with no loading or lookup.
        val productRawId = productId ?: return
        fetchAndShowProduct(productRawId, source)
    }

    // Private functions
    private fun createPayload(action: DashboardAction): DashboardBlocksPayload {
        // The when is an expression, so each DashboardAction subtype needs a branch here.
        return when (action) {
            is DashboardAction.MultiplierChanged -> DashboardBlocksPayload.MultiplierChanged(action.multiplier, action.blockId)
        }
    }

    // The preselected variant defaults to null, so callers without a variant, such as
    // onProductClicked, open the product with none chosen.
    private fun fetchAndShowProduct(productId: String, source: ProductViewSource, preselectedVariantRawId: String? = null) {
        viewModelScope.launch {
            try {
                showLoading()
                // The raw id is converted through rawIdHelper before the Shopify lookup. The
                // result is posted with the caller's source and preselected variant.
                val product = shopifyProductsDataSource.findProductById(rawIdHelper.toProductId(productId))
                showProductLiveEvent.postValue(ProductWithIntentParams(product, source = source, preselectedVariantRawId = preselectedVariantRawId))
            } catch (ex: Exception) {
                logger.logError(TAG, FETCH_AND_SHOW_PRODUCT_ERROR, ex)
            } finally {
                hideLoading()
            }
        }
    }

    // The block position goes along with the event so the UI can tell which block asked to scroll.
    override fun scrollToTop(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToTop(blockPosition))
    }

    override fun scrollToBottom(blockPosition: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToBottom(blockPosition))
    }

    // This is a getter, so the four strings are resolved from resources again on every read.
    // isGatedLoginAllowed is left null.
    private val gatedLoginRequiredDialogData: GatedLoginData get() = GatedLoginData(
        message = resourceRepository.getString(R.string.gated_login_required_title),
        subtext = resourceRepository.getString(R.string.gated_login_required_subtext),
        signInButtonText = resourceRepository.getString(R.string.login),
        cancelButtonText = resourceRepository.getString(R.string.cancel_caps),
        isGatedLoginAllowed = null,
    )
}

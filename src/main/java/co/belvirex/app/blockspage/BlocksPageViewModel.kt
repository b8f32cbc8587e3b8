/*
 * Loads a blocks page by id, turns its scrollable components into view items for the screen, and
 * carries out the cart, discount, product, collection and scroll actions that custom blocks send
 * back. Page loading drives a Loading, Success or Error state flow, while every other action
 * reports through the public live events and logs a custom-block interaction only after its work
 * succeeds. A shared blocks page cache supplies the web view cache, the device height and the
 * variables flow that each custom block item combines with its own config. Adding to the cart can
 * be held back behind a gated login dialog, with the items parked in the gated login repository
 * until onGatedLoginCompleted either replays or discards them.
 */
package co.belvirex.app.blockspage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.blockspage.di.BlocksPageCacheInterface
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.components.ContainerComponents
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Blocks Page that loads the page content and handles product, collection,
 * cart and discount actions coming from custom blocks.
 *
 * UI state is exposed through StateFlow and one-time navigation events through SingleLiveEvent.
 *
 * @param analyticsHelper Helper for logging analytics events
 * @param pageRepository Repository for accessing page information and content
 * @param productsDataSource Data source for product information
 * @param resourceRepository Repository for accessing string resources and error messages
 * @param belvirexConfiguration Configuration holding the theme options
 * @param logger Logger for error tracking
 * @param addToCartFromCustomBlockUseCase Use case for adding items to cart from custom blocks
 * @param removeCustomBlockCartItemsUseCase Use case for removing custom block items from the cart
 * @param applyDiscountUseCase Use case for applying discounts to the cart
 * @param removeDiscountsUseCase Use case for removing discounts from the cart
 * @param getVersionSupportUseCase Use case for checking custom block SDK version compatibility
 * @param blocksPageCache Cache for blocks page web views, variables and device height
 * @param userRepository Repository for the user's login state
 * @param showGatedLoginDialogUseCase Use case for showing gated login dialog
 * @param gatedLoginRepository Repository for managing gated login state
 * @param featureFlagRepository Repository for checking feature flag values
 */
class BlocksPageViewModel @Inject constructor(
    private val analyticsHelper: AnalyticsInterface,
    private val pageRepository: PagesRepositoryInterface,
    private val productsDataSource: ProductsDataSourceInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val logger: LogHelperInterface,
    private val addToCartFromCustomBlockUseCase: AddToCartFromCustomBlockUseCaseInterface,
    private val removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCaseInterface,
    private val applyDiscountUseCase: ApplyDiscountUseCase,
    private val removeDiscountsUseCase: RemoveDiscountsUseCase,
    private val getVersionSupportUseCase: GetVersionSupportUseCaseInterface,
    private val blocksPageCache: BlocksPageCacheInterface,
    private val userRepository: UserRepositoryInterface,
    val showGatedLoginDialogUseCase: ShowGatedLoginDialogUseCase,
    val gatedLoginRepository: GatedLoginRepositoryInterface,
    private val featureFlagRepository: FeatureFlagRepositoryInterface,
) : BaseViewModel() {

    // Private mutable state flow for UI state
    private val _blocksPageUIState =
        MutableStateFlow<BlocksPageUIState>(BlocksPageUIState.Loading)

    /**
     * Read-only view of the page state; it starts as Loading and every loadPage call resets it to
     * Loading before fetching.
     */
    val blocksPageUIState: StateFlow<BlocksPageUIState> = _blocksPageUIState.asStateFlow()

    val showProductLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val showCartLiveEvent = SingleLiveEvent<Unit>()
    val showToastLiveEvent = SingleLiveEvent<Pair<String, ToastType>>()
    val showCollectionLiveEvent = SingleLiveEvent<String>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<Unit>()
    val scrollLiveEvent = SingleLiveEvent<ScrollEvent>()
    /**
     * Plain MutableLiveData rather than a single event, so the last posted title stays held and is
     * delivered again to any new observer.
     */
    val blocksPageTitleUIStateLiveData = MutableLiveData<BlocksPageTitleUIState>()
    /**
     * Carries true only when the page demands a signed-in customer and nobody is signed in.
     */
    val authRequiredLiveEvent = SingleLiveEvent<Boolean>()

    /**
     * Re-read from the theme options on every access; missing theme options or a missing
     * floatingCart value both count as false.
     */
    private val floatingCartEnabled
        get() = belvirexConfiguration.getThemeOptions()?.floatingCart.orFalse()

    /**
     * Hands out the cache's own web view cache, so web views kept there are shared through
     * blocksPageCache rather than owned by this view model.
     */
    fun getWebViewCache(): CustomBlockWebViewCacheInterface = blocksPageCache.webViewCache

    fun loadPage(pageId: String?) {
        viewModelScope.launch {
            _blocksPageUIState.value = BlocksPageUIState.Loading
            try {
                // A null pageId skips the repository call and leaves the result null, which then
                // fails the type check below.
                val blocksPageInfo = pageId?.let { pageRepository.getPageInfoById(it) }
                // Any result that is not a Blocks page, including null, takes the throw below and
                // ends in the Error state.
                if (blocksPageInfo is PageInfo.Blocks) {
                    blocksPageTitleUIStateLiveData.postValue(BlocksPageTitleUIState(blocksPageInfo.displayTitle, blocksPageInfo.title))
                    // For example, an auth-required page with a signed-in user posts false, and a
                    // page without the requirement posts false whatever the login state.
                    authRequiredLiveEvent.postValue(blocksPageInfo.isCustomerAuthRequired && !userRepository.isUserLoggedIn())
                    _blocksPageUIState.value =
                        BlocksPageUIState.Success(mapToViewItems(blocksPageInfo.scrollableContent))
                } else {
                    // This throw is caught by the catch just below, so it only routes the missing
                    // page into the Error state and the log.
                    throw AsyncException.NullDataException("Blocks PageInfo is Null")
                }
            } catch (e: Exception) {
                // Any failure, whether from the repository, the mapping or the throw above,
                // replaces the state with Error and logs only the message.
                _blocksPageUIState.value = BlocksPageUIState.Error()
                logger.logError(TAG, e.message)
            }
        }
    }

    /**
     * Clears the shared cache behind getWebViewCache, setDeviceHeight and the block variables, so
     * call it only when the screen is torn down.
     */
    fun onDestroy() {
        blocksPageCache.clear()
    }

    fun setDeviceHeight(height: Float) {
        blocksPageCache.setDeviceHeight(height)
    }

    /**
     * Looks up the product from its raw id, posts it for display with the variant and blocks page
     * source, and logs product_viewed only if the lookup succeeded.
     */
    fun openProduct(productId: String, variantRawId: String?, blockId: String, blockSource: String, blockIndex: Int) {
        viewModelScope.launch {
            try {
                showLoading()
                val product = productsDataSource.findProductById(RawIdHelper.toProductId(productId))
                showProductLiveEvent.postValue(
                    ProductWithIntentParams(
                        product = product,
                        variantRawId = variantRawId,
                        source = ProductViewSource.blocks_page
                    )
                )

                // Log product view
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.product_viewed)
            } catch (e: Exception) {
                logger.logError(TAG, FETCH_AND_SHOW_PRODUCT_ERROR, e)
            } finally {
                // Runs on success and failure alike, so the loading indicator shown above is
                // always hidden again.
                hideLoading()
            }
        }
    }

    /**
     * Second half of the gated flow begun in addToCartFromCustomBlock: if login finished, the
     * repository's completed action runs with this view model; otherwise the parked items are
     * dropped.
     */
    fun onGatedLoginCompleted() {
        val repo = gatedLoginRepository
        if (repo.gatedLoginComplete) {
            viewModelScope.launch { repo.gatedLoginCompletedAction(this@BlocksPageViewModel) }
        } else {
            repo.clearPendingItems()
        }
    }

    fun addToCartFromCustomBlock(items: List<CustomBlockCartItem>, blockId: String, blockSource: String, blockIndex: Int) {
        // Read from the GatedLoginRepository type itself, not the injected instance; when true,
        // the items are parked and the dialog event fires, and the cart is left untouched.
        if (GatedLoginRepository.shouldLaunchGatedLoginDialog) {
            gatedLoginRepository.setCustomBlockPendingItems(items)
            showGatedLoginDialogLiveEvent.call()
        } else {
            viewModelScope.launch {
                try {
                    showLoading()
                    addToCartFromCustomBlockUseCase(items, CartAddSource.blocks_page, CartUpdateSource.blocks_page)
                    logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.add_to_cart)
                    // With a floating cart the cart screen is not opened; only a successful add
                    // gets this far.
                    if (!floatingCartEnabled) {
                        showCartLiveEvent.call()
                    }
                } catch (e: Exception) {
                    logger.logError(TAG, ADD_TO_CART_ERROR, e)
                } finally {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Removes the given items with the blocks page update source; failures are only logged, and
     * remove_from_cart is logged only after the removal succeeds.
     */
    fun removeFromCartFromCustomBlock(
        items: List<CustomBlockCartItem>,
        blockId: String,
        blockSource: String,
        blockIndex: Int
    ) {
        viewModelScope.launch {
            try {
                showLoading()
                removeCustomBlockCartItemsUseCase(items, CartUpdateSource.blocks_page)
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.remove_from_cart)
            } catch (e: Exception) {
                logger.logError(TAG, REMOVE_FROM_CART_ERROR, e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Posts the text and type together, so an observer receives both in one event.
     */
    fun showToast(toast: String, toastType: ToastType) {
        showToastLiveEvent.postValue(Pair(toast, toastType))
    }

    /**
     * Needs no coroutine, so the collection event is posted and collection_viewed is logged at
     * once, in the calling thread.
     */
    fun openCollection(collectionRawId: String, blockId: String, blockSource: String, blockIndex: Int) {
        showCollectionLiveEvent.postValue(collectionRawId)
        logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.collection_viewed)
    }

    /**
     * Applies the discount code, and logs discount_applied only if applying it succeeded.
     */
    fun applyDiscountOnCustomBlockAction(discount: String, blockId: String, blockSource: String, blockIndex: Int) {
        viewModelScope.launch {
            try {
                applyDiscountUseCase(discount)
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.discount_applied)
            } catch (userException: UserException) {
                showToast(userException.errorMessage(resourceRepository), ToastType.ERROR)
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            }
        }
    }

    /**
     * Removes the cart's discounts; failures are logged and never shown to the user.
     */
    fun removeDiscountsOnCustomBlockAction(blockId: String, blockSource: String, blockIndex: Int) {
        viewModelScope.launch {
            try {
                removeDiscountsUseCase()
                logCustomBlockInteraction(blockId, blockSource, blockIndex, CustomBlockInteractionType.discounts_removed)
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
            }
        }
    }

    /**
     * Both scroll methods pass the block index through unchanged inside the ScrollEvent variant
     * that names the direction.
     */
    fun customBlockScrollToTop(index: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToTop(index))
    }

    fun customBlockScrollToBottom(index: Int) {
        scrollLiveEvent.postValue(ScrollEvent.ScrollToBottom(index))
    }

    /**
     * An empty component list becomes a single EmptyItem. Otherwise each component is mapped in
     * order, and any null result is dropped. For example, a supported custom block, a non-custom
     * component and an unsupported custom block give a CustomViewItem followed by an UnknownItem.
     */
    private fun mapToViewItems(scrollableComponents: List<Component>): ImmutableList<BlocksPageViewItem> {
        return if (scrollableComponents.isEmpty()) {
            persistentListOf(BlocksPageViewItem.EmptyItem)
        } else {
            scrollableComponents.mapNotNull {
                when (it) {
                    is ContainerComponents.CustomComponent -> getCustomBlock(it.data)
                    else -> BlocksPageViewItem.UnknownItem
                }
            }.toImmutableList()
        }
    }

    /**
     * Returns null for missing data or for a block whose version this app does not support, and
     * mapToViewItems then drops that block.
     */
    private fun getCustomBlock(customComponentData: ContainerComponents.CustomComponent.CustomComponentData?): BlocksPageViewItem.CustomViewItem? {
        customComponentData ?: return null
        // A missing block version is passed as an empty string and checked against the custom
        // block SDK version from the feature flags.
        return if (getVersionSupportUseCase(
                customComponentData.version ?: "",
                featureFlagRepository.customBlockSdkVersion()
            )
        ) {
            // Missing ids and source fall back to empty strings. The variables flow merges the
            // cache's shared variables with this block's integrations and config, and it is given
            // viewModelScope.
            BlocksPageViewItem.CustomViewItem(
                customBlockId = customComponentData.customBlockId ?: "",
                blockId = customComponentData.id ?: "",
                url = customComponentData.source ?: "",
                multiplier = customComponentData.multiplier,
                variables = combineBlockVariablesIntoNewFlow(
                    blocksPageCache.variables,
                    customComponentData.availableIntegrations ?: emptyList(),
                    customComponentData.blockConfig,
                    viewModelScope
                )
            )
        } else {
            null
        }
    }

    /**
     * Every interaction is reported with the blocks page location, so only the id, source, index
     * and type differ between calls.
     */
    private fun logCustomBlockInteraction(
        blockId: String,
        blockSource: String,
        blockIndex: Int,
        interaction: CustomBlockInteractionType
    ) {
        analyticsHelper.logCustomBlockInteracted(
            id = blockId,
            url = blockSource,
            index = blockIndex,
            type = interaction,
            location = CustomBlockLocation.blocks_page
        )
    }

    /**
     * Fixed messages passed to the logger for failures in add to cart, remove from cart and
     * opening a product.
     */
    companion object {
        const val ADD_TO_CART_ERROR = "failed addToCart"
        const val REMOVE_FROM_CART_ERROR = "failed removeFromCart"
        const val FETCH_AND_SHOW_PRODUCT_ERROR = "failed fetchAndShowProduct"
    }

}

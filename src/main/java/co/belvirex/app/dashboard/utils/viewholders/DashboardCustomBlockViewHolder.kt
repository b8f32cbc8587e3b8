/*
 * Binds a dashboard custom block into a recycler row and relays the requests that the block's page
 * makes. The page is rendered in a web view taken from a shared cache. onBlockChange gives the web
 * view cache the block's id, source and variables, together with a listener bundle whose action
 * listener is this holder, so calls from the page come back to the overrides here. Navigation,
 * cart, discount and scroll requests go to the DashboardStateListener, and most of them first log
 * an analytics interaction tagged with the row's position. Session, vault, wishlist and share
 * requests pass through to the injected CustomBlockActionListener. attach and detach give the
 * cache the same block id and listener bundle as the row enters and leaves the window.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCache
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCacheInterface
import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.sealeds.DashboardAction
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.multiplatform.utils.orFalse
import com.google.gson.JsonObject
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource

/**
 * Callers that pass only parent and the two listeners get the DashboardCustomBlockCache object,
 * the action listener from the application component and the AppConfigRepository singleton.
 */
class DashboardCustomBlockViewHolder(
    parent: ViewGroup,
    private val dashboardStateListener: DashboardStateListener,
    webChromeClientListener: WebChromeClientListener,
    customBlockCache: DashboardCustomBlockCacheInterface = DashboardCustomBlockCache,
    private val customBlockActionListener: CustomBlockActionListener = BelvirexBaseApplication.instance.appComponent.customBlockActionListener,
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository
) : DashboardBlockViewHolder(parent, R.layout.item_custom_block),
    DashboardPayloadHandler,
    AttachedToWindowListener,
    CustomBlockActionListener,
    ViewHolderImpression {

    private val binding = ItemCustomBlockBinding.bind(itemView)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()
    /**
     * Page actions are routed to this holder, which logs them and forwards them. Web chrome events
     * go straight to the listener given to the constructor.
     */
    private val customBlockListeners = CustomBlockListeners(
        customBlockActionListener = this,
        webChromeClientListener = webChromeClientListener
    )
    /**
     * Fetched once per holder. Every bind, attach and detach below goes through this cache and is
     * keyed by the block id.
     */
    private val customBlockWebViewCache = customBlockCache.getWebViewCache()

    /**
     * Non-custom blocks leave the row untouched. The multiplier is set on the container before the
     * web view is bound.
     */
    override fun onBlockChange(block: DashboardBlock) {
        if (block is DashboardBlock.CustomBlock) {
            binding.customBlock.setMultiplier(block.multiplier)

            // The seventh argument is true when the JavaScript scroll flag is on or the dashboard
            // holds only this block. With the flag off, totalBlocks 1 gives true and totalBlocks 3
            // gives false. The last argument reads the web bridge flag from the current config
            // value and becomes false when the config, its feature flags or the flag is null. A
            // null source is passed as an empty string.
            customBlockWebViewCache.bind(
                binding.customView,
                block.id,
                block.source.orEmpty(),
                block.variables,
                customBlockListeners,
                false,
                FeatureFlagRepository.isJavascriptScrollEnabled() || block.totalBlocks == 1,
                appConfigRepository.getAppConfigLiveData().value?.featureFlags?.isWebBridgeEnabled.orFalse(),
            )
        }
    }

    /**
     * Shows the spinner while the page loads. blockId is not compared, so any loading event
     * reaches this row's bar.
     */
    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    /**
     * The view is not resized here. The change goes to the dashboard state as a MultiplierChanged
     * action, and the container is resized in handlePayload or on the next onBlockChange.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        dashboardStateListener.onStateChanged(DashboardAction.MultiplierChanged(blockId, multiplier))
    }

    /**
     * Nothing is logged or opened unless the bound block is a CustomBlock. The logged id is the
     * bound block's blockId, read through the run receiver rather than from the callback's
     * parameter. The position is the row's current adapter position.
     */
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.product_viewed, CustomBlockLocation.home)

            dashboardStateListener.openProduct(productRawId, variantRawId, ProductViewSource.dashboard_custom_block)
        }
    }

    /**
     * Same pattern as onProductOpen: add_to_cart is logged for the bound block, then the items are
     * passed unchanged to the dashboard.
     */
    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.add_to_cart, CustomBlockLocation.home)

            dashboardStateListener.addToCart(cartItems)
        }
    }

    /**
     * Logs remove_from_cart and then forwards the items to the dashboard. If the bound block is
     * not a custom block, nothing is logged or removed.
     */
    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = adapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.remove_from_cart, CustomBlockLocation.home)

            dashboardStateListener.removeFromCart(cartItems)
        }
    }

    /**
     * Toasts skip analytics and the block type check, so they reach the dashboard whatever block
     * is bound.
     */
    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        dashboardStateListener.showToast(message, messageType)
    }

    /**
     * Logs collection_viewed for the bound custom block before asking the dashboard to open the
     * collection.
     */
    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.collection_viewed, CustomBlockLocation.home)

            dashboardStateListener.openCollection(collectionRawId)
        }
    }

    /**
     * The discount code is passed to the dashboard as given, after discount_applied is logged.
     */
    override fun onApplyDiscount(blockId: String, discountCode: String) {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.discount_applied, CustomBlockLocation.home)

            dashboardStateListener.applyDiscount(discountCode)
        }
    }

    /**
     * Logs discounts_removed, then asks the dashboard to clear discounts. The request carries no
     * code, so it applies to all of them.
     */
    override fun onRemoveDiscounts(blockId: String) {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.discounts_removed, CustomBlockLocation.home)

            dashboardStateListener.removeDiscounts()
        }
    }

    /**
     * Payload updates change only the container's multiplier and do not rebind the web view. Every
     * other payload type is ignored here.
     */
    override fun handlePayload(payload: DashboardBlocksPayload) {
        when (payload) {
            is DashboardBlocksPayload.MultiplierChanged -> {
                binding.customBlock.setMultiplier(payload.multiplier)
            }

            else -> {}
        }
    }

    /**
     * Passes this block's id and the listener bundle to the cache when the row is attached to the
     * window. Rows holding other block types skip the call.
     */
    override fun attach() {
        (block as? DashboardBlock.CustomBlock)?.let {
            customBlockWebViewCache.attach(
                blockId = it.id,
                customBlockListeners = customBlockListeners
            )
        }
    }

    /**
     * Mirrors attach with the same id and bundle, so the cache receives matching pairs.
     */
    override fun detach() {
        (block as? DashboardBlock.CustomBlock)?.let {
            customBlockWebViewCache.detach(
                blockId = it.id,
                customBlockListeners = customBlockListeners
            )
        }
    }

    /**
     * Impressions use the viewed event instead of an interaction event, with the same id, source,
     * position and location fields.
     */
    override fun logImpression() {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockViewed(blockId, source.orEmpty(), position, CustomBlockLocation.home)
        }
    }

    /**
     * Scroll requests carry this row's position so the dashboard knows which row asked.
     */
    override fun onScrollToTop() {
        dashboardStateListener.scrollToTop(bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        dashboardStateListener.scrollToBottom(bindingAdapterPosition)
    }

    /**
     * The delegate runs first, and the interaction is logged in also after it returns. If the
     * delegate throws, nothing is logged. The delegate's result is returned unchanged.
     */
    override suspend fun onUpdateCartNote(blockId: String, note: String) = customBlockActionListener.onUpdateCartNote(blockId, note).also {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.update_cart_note, CustomBlockLocation.home)
        }
    }

    /**
     * Same order as onUpdateCartNote: the delegate updates the attributes, then
     * update_cart_attributes is logged.
     */
    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<kotlin.Pair<String, String>>) = customBlockActionListener.onUpdateCartAttributes(blockId, attributes).also {
        (block as? DashboardBlock.CustomBlock)?.run {
            val position = bindingAdapterPosition
            analytics.logCustomBlockInteracted(this.blockId, source.orEmpty(), position, CustomBlockInteractionType.update_cart_attributes, CustomBlockLocation.home)
        }
    }

    /**
     * Starts the sign-in or sign-up screen, chosen by isCreate, through the activity component's
     * result flow and suspends while collecting its results. Each RESULT_OK result calls callback
     * with true. With no activity component or no result flow, the method returns without calling
     * callback. A null package name is passed as an empty string.
     */
    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        BelvirexBaseApplication.instance.activityComponent?.run {
            val packageName = activity?.packageName

            activityResultFlow?.invoke(
                UserAuthenticationNavigator.getIntent(
                    packageName = packageName.orEmpty(),
                    folderTypeFilter = null,
                    message = null,
                    abandonedCheckoutUrl = null,
                    isCreate = isCreate
                )
            )?.collect {
                // Only a successful result from the authentication screen is reported back
                if (it.resultCode == Activity.RESULT_OK) {
                    callback.invoke(true)
                }
            }
        }
    }

    /**
     * The remaining members pass their arguments straight to the injected action listener and
     * return its result, with no analytics and no block type check.
     */
    override suspend fun loginWithMultipass(multipassToken: String) = customBlockActionListener.loginWithMultipass(multipassToken)
    override suspend fun loginWithStorefront(customerAccessToken: String, expirationDate: String) = customBlockActionListener.loginWithStorefront(customerAccessToken, expirationDate)
    override suspend fun logout() = customBlockActionListener.logout()
    override suspend fun onAnalyticsTrack(eventName: String, properties: JsonObject?) = customBlockActionListener.onAnalyticsTrack(eventName, properties)
    override suspend fun onCustomerIdentity() = customBlockActionListener.onCustomerIdentity()
    override suspend fun onGetCustomerSession() = customBlockActionListener.onGetCustomerSession()
    override fun onOpenScreen(context: Context, destination: Destination) = customBlockActionListener.onOpenScreen(context, destination)
    override suspend fun onVaultClear(vaultKey: String) = customBlockActionListener.onVaultClear(vaultKey)
    override suspend fun onVaultGet(vaultKey: String, key: String) = customBlockActionListener.onVaultGet(vaultKey, key)
    override suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope) = customBlockActionListener.onVaultInitialize(vaultKey, scope)
    override suspend fun onVaultKeys(vaultKey: String) = customBlockActionListener.onVaultKeys(vaultKey)
    override suspend fun onVaultObserve(vaultKey: String, key: String) = customBlockActionListener.onVaultObserve(vaultKey, key)
    override suspend fun onVaultRemove(vaultKey: String, key: String) = customBlockActionListener.onVaultRemove(vaultKey, key)
    override suspend fun onVaultSet(vaultKey: String, key: String, value: String) = customBlockActionListener.onVaultSet(vaultKey, key, value)
    override suspend fun onWishlistAddItem(productId: String, variantId: String, wishlistId: String) = customBlockActionListener.onWishlistAddItem(productId, variantId, wishlistId)
    override suspend fun onWishlistCreate(name: String) = customBlockActionListener.onWishlistCreate(name)
    override suspend fun onWishlistRemoveItem(productId: String, variantId: String, wishlistId: String) = customBlockActionListener.onWishlistRemoveItem(productId, variantId, wishlistId)
    override suspend fun onWishlistsGet() = customBlockActionListener.onWishlistsGet()
    override suspend fun setCustomerSession(customerSession: CustomerSession, error: String) = customBlockActionListener.setCustomerSession(customerSession, error)
    override suspend fun share(text: String) = customBlockActionListener.share(text)
}

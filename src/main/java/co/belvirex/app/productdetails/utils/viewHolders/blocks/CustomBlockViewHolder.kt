/*
 * Shows a product-page block whose content is a cached web view, and relays that view's callbacks
 * to the product screen, to analytics or to a shared action handler. onItemChanged binds the
 * block's id, URL and variables into CustomBlockWebViewCache together with customBlockListeners,
 * which wraps this holder, so the view's callbacks arrive at the overrides below. Navigation, cart
 * and discount callbacks log an interaction and then call PDPStateListener. Session, vault,
 * wishlist, login and share callbacks go straight to customBlockActionListener. attach and detach
 * pass the same listeners to the cache under the bound item's id, and a multiplier change reported
 * upward is drawn only when handlePayload receives a MultiplierChanged payload.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.content.Context
import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.CustomBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.gson.JsonObject
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.flow.Flow

/**
 * The constructor defaults take the action listener from the application's component and the
 * config from the AppConfigRepository object, so callers need only supply the parent, the cache,
 * the state listener and the chrome client listener.
 */
class CustomBlockViewHolder(
    parent: ViewGroup,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val listener: PDPStateListener,
    webChromeClientListener: WebChromeClientListener,
    private val customBlockActionListener: CustomBlockActionListener =
        BelvirexBaseApplication.instance.appComponent.getCustomBlockActionListener(),
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
) : PDPBlockViewHolder(
    parent, R.layout.item_custom_block,
), PDPPayloadHandler, AttachedToWindowListener, CustomBlockActionListener, ViewHolderImpression {

    /**
     * Binds to the itemView that the base class builds from R.layout.item_custom_block.
     */
    private val binding = ItemCustomBlockBinding.bind(itemView)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()

    /**
     * One instance per holder, passed as the same object to bind, attach and detach.
     */
    private val customBlockListeners =
        CustomBlockListeners(this@CustomBlockViewHolder, webChromeClientListener)

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Any other block type is ignored, and nothing is bound into the cache.
        val viewItem = block as? CustomBlockViewItem ?: return
        // A missing multiplier falls back to 1f.
        binding.customBlock.setMultiplier(viewItem.multiplier ?: 1f)

        // The XML bridge is always off here. The Belvirex bridge is on only when the config live
        // data holds a value and its flag is true, because orFalse turns a null anywhere in that
        // chain into false, for example before the config has loaded.
        customBlockWebViewCache.bind(
            customView = binding.customView,
            blockId = viewItem.id,
            url = viewItem.url,
            variables = viewItem.variables,
            listeners = customBlockListeners,
            isXmlWebBridgeEnabled = false,
            shouldOverrideScroll = FeatureFlagRepository.isJavascriptScrollEnabled,
            isBelvirexWebBridgeEnabled =
                appConfigRepository.appConfigLiveData.value?.featureFlags?.isWebBridgeEnabled
                    .orFalse()
        )
    }

    /**
     * blockId is not checked. The call only toggles this holder's own progress bar.
     */
    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    /**
     * The new multiplier is not applied to the view here. It is only reported as a state action,
     * and the view is resized in handlePayload.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        listener.onStateChanged(PDPAction.MultiplierChanged(blockId, multiplier))
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean
    ) {
        // viewItem is the item the base class currently holds. If it is not a custom block,
        // neither the analytics event nor the navigation happens. The event uses viewItem.blockId,
        // while the cache was keyed by viewItem.id.
        val viewItem = viewItem as? CustomBlockViewItem ?: return

        // index is bindingAdapterPosition, which is RecyclerView.NO_POSITION (-1) if the holder is
        // no longer bound to the adapter.
        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.product_viewed,
            location = CustomBlockLocation.pdp
        )

        // The newActivity flag from the web view is passed through unchanged.
        listener.openProductFromId(
            productRawId,
            variantRawId,
            ProductViewSource.pdp_custom_block,
            newActivity
        )
    }

    /**
     * Same pattern as onProductOpen: the add_to_cart event is logged first, then the items go to
     * the screen with the cart_custom_block source.
     */
    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.add_to_cart,
            location = CustomBlockLocation.pdp
        )

        listener.addToCartFromCustomBlock(cartItems, CartAddSource.cart_custom_block)
    }

    /**
     * The items are removed with the custom_block_remove update source after the remove_from_cart
     * event is logged.
     */
    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.remove_from_cart,
            location = CustomBlockLocation.pdp
        )

        listener.removeCartItemsFromCustomBlock(cartItems, CartUpdateSource.custom_block_remove)
    }

    /**
     * Toasts skip both the analytics event and the item type check, so they are shown even when no
     * custom item is bound.
     */
    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        listener.showToast(message, messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.collection_viewed,
            location = CustomBlockLocation.pdp
        )

        // The raw id from the web view is converted with RawIdHelper.toCollectionId before the
        // list screen opens.
        listener.openProductsListActivity(
            RawIdHelper.toCollectionId(collectionRawId),
            CollectionViewSource.pdp_custom_block
        )
    }

    /**
     * The code is forwarded as given, and only when a custom item is bound.
     */
    override fun onApplyDiscount(blockId: String, discountCode: String) {
        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.discount_applied,
            location = CustomBlockLocation.pdp
        )

        listener.applyDiscount(discountCode)
    }

    /**
     * This call has no code argument and removes every discount through the state listener.
     */
    override fun onRemoveDiscounts(blockId: String) {
        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.discounts_removed,
            location = CustomBlockLocation.pdp
        )

        listener.removeDiscounts()
    }

    /**
     * Only multiplier payloads change the view. Every other payload is ignored, with no rebind.
     */
    override fun handlePayload(payload: PDPPayload) {
        when (payload) {
            is PDPPayload.MultiplierChanged -> {
                binding.customBlock.setMultiplier(payload.multiplier)
            }

            else -> {}
        }
    }

    /**
     * attach and detach use viewItem.id, the same key as bind, so both calls do nothing when no
     * custom item is bound.
     */
    override fun attach() {
        val viewItem = viewItem as? CustomBlockViewItem ?: return
        customBlockWebViewCache.attach(viewItem.id, customBlockListeners)
    }

    override fun detach() {
        val viewItem = viewItem as? CustomBlockViewItem ?: return
        customBlockWebViewCache.detach(viewItem.id, customBlockListeners)
    }

    /**
     * The impression uses the same id, URL, position and pdp location as the interaction events.
     */
    override fun logImpression() {
        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockViewed(
            id = viewItem.blockId, url = viewItem.url,
            index = bindingAdapterPosition, location = CustomBlockLocation.pdp
        )
    }

    /**
     * The holder's adapter position is passed so the screen can scroll relative to this block.
     */
    override fun onScrollToTop() {
        listener.scrollToTop(bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        listener.scrollToBottom(bindingAdapterPosition)
    }

    /**
     * With no activity, packageName becomes empty. If the activity component or its result flow is
     * null, no intent is launched and callback is never called. Otherwise the call suspends while
     * the result flow is collected by the collector built from callback.
     */
    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        val packageName = BelvirexBaseApplication.instance.activityComponent?.activity?.packageName ?: ""
        BelvirexBaseApplication.instance.activityComponent?.activityResultFlow?.invoke(
            UserAuthenticationNavigator.getIntent(
                packageName = packageName,
                email = null,
                password = null,
                redirectDeviceId = null,
                isCreate
            )
        )?.collect(CustomBlockViewHolderOpenAuthenticationFlowClosure2(callback))
    }

    /**
     * The note is delegated before the type check, so it is updated even when no custom item is
     * bound. Only the analytics event depends on that item.
     */
    override suspend fun onUpdateCartNote(blockId: String?, note: String?) {
        customBlockActionListener.onUpdateCartNote(blockId, note)

        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.update_cart_note,
            location = CustomBlockLocation.pdp
        )
    }

    override suspend fun onUpdateCartAttributes(
        blockId: String?,
        attributes: List<Pair<String, String>>?
    ) {
        // Same order as onUpdateCartNote: the attributes are delegated first, and the event is
        // logged only for a bound custom item.
        customBlockActionListener.onUpdateCartAttributes(blockId, attributes)

        val viewItem = viewItem as? CustomBlockViewItem ?: return

        analytics.logCustomBlockInteracted(
            id = viewItem.blockId,
            url = viewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.update_cart_attributes,
            location = CustomBlockLocation.pdp
        )
    }

    /**
     * From here on, each method delegates to customBlockActionListener and returns its result
     * unchanged, adding no analytics.
     */
    override suspend fun loginWithMultipass(multipassToken: String?): BelvirexCustomer? {
        return customBlockActionListener.loginWithMultipass(multipassToken)
    }

    override suspend fun loginWithStorefront(
        customerAccessToken: String?,
        expirationDate: String?
    ): BelvirexCustomer? {
        return customBlockActionListener.loginWithStorefront(customerAccessToken, expirationDate)
    }

    override suspend fun logout(): Boolean {
        return customBlockActionListener.logout()
    }

    override suspend fun onAnalyticsTrack(eventName: String?, properties: JsonObject?) {
        return customBlockActionListener.onAnalyticsTrack(eventName, properties)
    }

    override suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity? {
        return customBlockActionListener.onCustomerIdentity()
    }

    override suspend fun onGetCustomerSession(): CustomerSession? {
        return customBlockActionListener.onGetCustomerSession()
    }

    /**
     * Unlike the other delegates, this call is not suspending, so it runs on the caller's thread.
     */
    override fun onOpenScreen(context: Context, destination: Destination) {
        customBlockActionListener.onOpenScreen(context, destination)
    }

    /**
     * The vault methods pass their nullable arguments through as given, so the delegate decides
     * what a null key or value means.
     */
    override suspend fun onVaultClear(vaultKey: String?): Boolean {
        return customBlockActionListener.onVaultClear(vaultKey)
    }

    override suspend fun onVaultGet(vaultKey: String?, key: String?): String? {
        return customBlockActionListener.onVaultGet(vaultKey, key)
    }

    override suspend fun onVaultInitialize(vaultKey: String?, scope: VaultManager.Scope?) {
        return customBlockActionListener.onVaultInitialize(vaultKey, scope)
    }

    override suspend fun onVaultKeys(vaultKey: String?): List<String>? {
        return customBlockActionListener.onVaultKeys(vaultKey)
    }

    /**
     * The flow is returned uncollected, and the caller collects it.
     */
    override suspend fun onVaultObserve(vaultKey: String?, key: String?): Flow<String?>? {
        return customBlockActionListener.onVaultObserve(vaultKey, key)
    }

    override suspend fun onVaultRemove(vaultKey: String?, key: String?): Boolean {
        return customBlockActionListener.onVaultRemove(vaultKey, key)
    }

    override suspend fun onVaultSet(vaultKey: String?, key: String?, value: String?): Boolean {
        return customBlockActionListener.onVaultSet(vaultKey, key, value)
    }

    /**
     * The wishlist methods also forward nullable ids untouched and return the delegate's success
     * flag or id.
     */
    override suspend fun onWishlistAddItem(
        productId: String?,
        variantId: String?,
        wishlistId: String?
    ): Boolean {
        return customBlockActionListener.onWishlistAddItem(productId, variantId, wishlistId)
    }

    override suspend fun onWishlistCreate(name: String?): String? {
        return customBlockActionListener.onWishlistCreate(name)
    }

    override suspend fun onWishlistRemoveItem(
        productId: String?,
        variantId: String?,
        wishlistId: String?
    ): Boolean {
        return customBlockActionListener.onWishlistRemoveItem(productId, variantId, wishlistId)
    }

    override suspend fun onWishlistsGet(): List<Wishlist>? {
        return customBlockActionListener.onWishlistsGet()
    }

    /**
     * The session and any error string are handed over unchanged, and the delegate's customer, or
     * null, is returned.
     */
    override suspend fun setCustomerSession(
        customerSession: CustomerSession?,
        error: String?
    ): BelvirexCustomer? {
        return customBlockActionListener.setCustomerSession(customerSession, error)
    }

    /**
     * The text is forwarded as given, and null is not filtered out.
     */
    override suspend fun share(text: String?) {
        return customBlockActionListener.share(text)
    }

}

/*
 * Shows one cart custom block inside a RecyclerView row and answers the actions that the block
 * sends back. bindCustomBlockItem stores the CartViewItem.CustomViewItem, sizes the container and
 * asks cartCustomBlockWebViewCache to bind the block with a CustomBlockListeners that points back
 * at this holder. Cart actions such as products, cart items, discounts and collections go to
 * CartViewModel, tagged with the stored item's customBlockId and a fixed StaticPosition. Session,
 * vault, wishlist and tracking calls are passed unchanged to the injected
 * customBlockActionListener. Any callback that needs the stored item does nothing until a bind has
 * stored one.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.gson.JsonObject
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition
import kotlinx.coroutines.flow.Flow

/**
 * The holder is itself the CustomBlockActionListener handed to the block, so every block action
 * reaches these overrides first. The constructor's customBlockActionListener, taken from the app
 * component by default, is only the target these overrides pass calls on to.
 */
class CustomCartViewItemViewHolder(
    val parent: ViewGroup,
    webChromeClientListener: WebChromeClientListener,
    private val viewModel: CartViewModel,
    private val cartCustomBlockWebViewCache: CustomBlockWebViewCacheInterface,
    private val customBlockActionListener: CustomBlockActionListener = BelvirexBaseApplication.instance.appComponent.customBlockActionListener,
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_custom_block)),
    CustomBlockActionListener,
    AttachedToWindowListener,
    ViewHolderImpression {

    /**
     * itemView comes from inflating item_custom_block in the superclass call, so this binding
     * always matches that layout.
     */
    private val binding = ItemCustomBlockBinding.bind(itemView)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()

    /**
     * A single instance is kept in a val and passed to bind, attach and detach. The cache
     * therefore always sees the same listener object for this holder.
     */
    private val customBlockListeners = CustomBlockListeners(
        customBlockActionListener = this,
        webChromeClientListener = webChromeClientListener
    )

    /**
     * Stays null until bindCustomBlockItem receives a CustomViewItem. Every guarded callback below
     * returns early while it is null.
     */
    private var customCartViewItem: CartViewItem.CustomViewItem? = null

    /**
     * Any other CartViewItem subtype is ignored, which leaves the previously stored item and the
     * container as they were.
     */
    fun bindCustomBlockItem(cartViewItem: CartViewItem) {
        if (cartViewItem is CartViewItem.CustomViewItem) {
            // Null and non-positive multipliers fall back to 1.0. For example, null gives 1.0, 0f
            // or -2f give 1.0, and 1.5f stays 1.5.
            val multiplier = (cartViewItem.multiplier ?: 1.0f).takeUnless { it <= 0f } ?: 1.0f
            binding.customBlock.setMultiplier(multiplier)

            // Stored before the cache bind, so any callback that arrives from here on can resolve
            // customBlockId and url.
            customCartViewItem = cartViewItem

            // The block is keyed by blockId and not customBlockId, and attach and detach use the
            // same key. isWebBridgeEnabled is false when the app config LiveData has no value yet
            // or has no featureFlags, because orFalse turns the null into false.
            cartCustomBlockWebViewCache.bind(
                containerLayout = binding.customBlock,
                blockId = cartViewItem.blockId,
                blockUrl = cartViewItem.url,
                blockVariables = cartViewItem.variables,
                customBlockListeners = customBlockListeners,
                isPulseToRefreshEnabled = false,
                isMultipleWebviewProcessesEnabled = false,
                isWebBridgeEnabled = appConfigRepository.getAppConfigLiveData().value?.featureFlags?.isWebBridgeEnabled.orFalse()
            )
        }
    }

    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    /**
     * Applies the block-reported multiplier as given. The null and non-positive fallback used in
     * bindCustomBlockItem is not applied here.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        binding.customBlock.setMultiplier(multiplier)
    }

    /**
     * blockId and newActivity are not used. The product is opened through the view model with the
     * stored item's customBlockId and the cart_products_list_trailing position.
     */
    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean
    ) {
        val customCartViewItem = customCartViewItem ?: return
        viewModel.openProductFromCartCustomBlock(
            productRawId = productRawId,
            description = ProductViewSource.cart_custom_block,
            variantRawId = variantRawId,
            customBlockId = customCartViewItem.customBlockId,
            sequenceId = StaticPosition.cart_products_list_trailing
        )
    }

    /**
     * Adding and removing cart items both report cart_header_trailing as their sequence position.
     */
    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val customCartViewItem = customCartViewItem ?: return
        viewModel.addToCartFromCustomBlock(
            customBlockCartItems = cartItems,
            customBlockId = customCartViewItem.customBlockId,
            sequenceId = StaticPosition.cart_header_trailing
        )
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val customCartViewItem = customCartViewItem ?: return
        viewModel.removeFromCartFromCustomBlock(
            customBlockCartItems = cartItems,
            customBlockId = customCartViewItem.customBlockId,
            sequenceId = StaticPosition.cart_header_trailing
        )
    }

    /**
     * Does not need a bound item, so a toast is shown even before bindCustomBlockItem has run.
     */
    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showCustomBlockToast(message, messageType)
    }

    /**
     * Navigation uses the parent view's context. The interaction is logged only after the products
     * list activity has been started.
     */
    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        val customCartViewItem = customCartViewItem ?: return
        ProductsListNavigator().openProductsListActivity(
            context = parent.context,
            collectionViewSource = CollectionViewSource.cart_custom_block,
            collectionRawId = collectionRawId
        )
        viewModel.logCustomBlockInteraction(
            customBlockId = customCartViewItem.customBlockId,
            interactionType = CustomBlockInteractionType.collection_viewed,
            customBlockLocation = CustomBlockLocation.cart,
            staticPosition = StaticPosition.cart_header_trailing
        )
    }

    /**
     * Unlike onRemoveDiscounts, which reports cart_header_trailing, applying a discount reports
     * cart_products_list_trailing.
     */
    override fun onApplyDiscount(blockId: String, discountCode: String) {
        val customCartViewItem = customCartViewItem ?: return
        viewModel.applyDiscountOnCustomBlockAction(
            customBlockId = customCartViewItem.customBlockId,
            sequenceId = StaticPosition.cart_products_list_trailing,
            discountCode = discountCode
        )
    }

    override fun onRemoveDiscounts(blockId: String) {
        val customCartViewItem = customCartViewItem ?: return
        viewModel.removeDiscountsOnCustomBlockAction(
            customBlockId = customCartViewItem.customBlockId,
            sequenceId = StaticPosition.cart_header_trailing
        )
    }

    /**
     * attach and detach pass the same blockId and listener instance that bind used, so the cache
     * can pair them up.
     */
    override fun attach() {
        val customCartViewItem = customCartViewItem ?: return
        cartCustomBlockWebViewCache.attach(
            customCartViewItem.blockId,
            customBlockListeners
        )
    }

    override fun detach() {
        val customCartViewItem = customCartViewItem ?: return
        cartCustomBlockWebViewCache.detach(
            customCartViewItem.blockId,
            customBlockListeners
        )
    }

    /**
     * index is bindingAdapterPosition, which RecyclerView reports as NO_POSITION (-1) when the
     * holder is not bound to an adapter. The id logged here is customBlockId.
     */
    override fun logImpression() {
        val customCartViewItem = customCartViewItem ?: return
        analytics.logCustomBlockViewed(
            id = customCartViewItem.customBlockId,
            url = customCartViewItem.url,
            index = bindingAdapterPosition,
            location = CustomBlockLocation.cart
        )
    }

    /**
     * Both scroll callbacks pass the holder's adapter position so the view model knows which row
     * asked to scroll.
     */
    override fun onScrollToTop() {
        viewModel.customBlockScrollToTop(bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        viewModel.customBlockScrollToBottom(bindingAdapterPosition)
    }

    /**
     * If activityComponent or its activityResultFlow is null, the safe-call chain yields null,
     * collect is skipped, and callback is never invoked.
     */
    override suspend fun openAuthenticationFlow(
        isCreate: Boolean,
        callback: (isValid: Boolean) -> Unit
    ) {
        val activity = BelvirexBaseApplication.instance.activityComponent?.activity
        val packageName = activity?.packageName ?: ""

        BelvirexBaseApplication.instance.activityComponent?.activityResultFlow?.invoke(
            UserAuthenticationNavigator.getIntent(
                packageName = packageName,
                source = AccountCreateSource.cart_sign_in,
                openCreateForm = isCreate
            )
        )?.collect {
            // For each emitted result, callback gets true only when a non-empty token extra is
            // present. It gets false when there is no data or no token, and an empty token also
            // gives false. return@collect ends only this emission's lambda, so every later
            // emission calls callback again.
            it.data?.getStringExtra(UserAuthenticationNavigator.USER_ACCESS_TOKEN_KEY)
                ?.let { userToken ->
                    callback(userToken.isNotEmpty())
                    return@collect
                }

            callback(false)
        }
    }

    /**
     * The note is passed on even before a bind. Analytics is logged only when an item is stored,
     * and it uses blockId as the id, unlike logImpression, which uses customBlockId.
     */
    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        customBlockActionListener.onUpdateCartNote(blockId, note)

        val customCartViewItem = customCartViewItem ?: return
        analytics.logCustomBlockInteracted(
            id = customCartViewItem.blockId,
            url = customCartViewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.update_cart_note,
            location = CustomBlockLocation.cart
        )
    }

    /**
     * Follows the same order as onUpdateCartNote: the attributes are passed on first, then the
     * interaction is logged only when an item is stored.
     */
    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        customBlockActionListener.onUpdateCartAttributes(blockId, attributes)

        val customCartViewItem = customCartViewItem ?: return
        analytics.logCustomBlockInteracted(
            id = customCartViewItem.blockId,
            url = customCartViewItem.url,
            index = bindingAdapterPosition,
            type = CustomBlockInteractionType.update_cart_attributes,
            location = CustomBlockLocation.cart
        )
    }

    /**
     * This and the overrides below return customBlockActionListener's result unchanged. The holder
     * adds no state, checks or analytics to these calls.
     */
    override suspend fun loginWithMultipass(multipassToken: String): BelvirexCustomer? {
        return customBlockActionListener.loginWithMultipass(multipassToken)
    }

    override suspend fun loginWithStorefront(customerAccessToken: String, expirationDate: String): BelvirexCustomer? {
        return customBlockActionListener.loginWithStorefront(customerAccessToken, expirationDate)
    }

    override suspend fun logout(): Boolean {
        return customBlockActionListener.logout()
    }

    override suspend fun onAnalyticsTrack(eventName: String, properties: JsonObject?) {
        customBlockActionListener.onAnalyticsTrack(eventName, properties)
    }

    override suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity {
        return customBlockActionListener.onCustomerIdentity()
    }

    override suspend fun onGetCustomerSession(): CustomerSession? {
        return customBlockActionListener.onGetCustomerSession()
    }

    /**
     * The only passed-through call here that is not suspending, and the caller chooses which
     * Context is used to open the destination.
     */
    override fun onOpenScreen(context: Context, destination: Destination) {
        customBlockActionListener.onOpenScreen(context, destination)
    }

    override suspend fun onVaultClear(vaultKey: String): Boolean {
        return customBlockActionListener.onVaultClear(vaultKey)
    }

    override suspend fun onVaultGet(vaultKey: String, key: String): String? {
        return customBlockActionListener.onVaultGet(vaultKey, key)
    }

    /**
     * Every vault call passes on the vaultKey and any key or value exactly as received, and the
     * results come straight from customBlockActionListener.
     */
    override suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope) {
        customBlockActionListener.onVaultInitialize(vaultKey, scope)
    }

    override suspend fun onVaultKeys(vaultKey: String): List<String> {
        return customBlockActionListener.onVaultKeys(vaultKey)
    }

    override suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?> {
        return customBlockActionListener.onVaultObserve(vaultKey, key)
    }

    override suspend fun onVaultRemove(vaultKey: String, key: String): Boolean {
        return customBlockActionListener.onVaultRemove(vaultKey, key)
    }

    override suspend fun onVaultSet(vaultKey: String, key: String, value: String): Boolean {
        return customBlockActionListener.onVaultSet(vaultKey, key, value)
    }

    /**
     * Wishlist ids and product or variant ids are not checked here. Success or failure is whatever
     * customBlockActionListener returns.
     */
    override suspend fun onWishlistAddItem(productId: String, variantId: String, wishlistId: String): Boolean {
        return customBlockActionListener.onWishlistAddItem(productId, variantId, wishlistId)
    }

    override suspend fun onWishlistCreate(name: String): String? {
        return customBlockActionListener.onWishlistCreate(name)
    }

    override suspend fun onWishlistRemoveItem(productId: String, variantId: String, wishlistId: String): Boolean {
        return customBlockActionListener.onWishlistRemoveItem(productId, variantId, wishlistId)
    }

    override suspend fun onWishlistsGet(): List<Wishlist> {
        return customBlockActionListener.onWishlistsGet()
    }

    /**
     * Both the session and the error string go to customBlockActionListener, and its customer
     * result is returned as given.
     */
    override suspend fun setCustomerSession(customerSession: CustomerSession, error: String): BelvirexCustomer? {
        return customBlockActionListener.setCustomerSession(customerSession, error)
    }

    /**
     * Sharing is passed on with the text unchanged. This holder adds no analytics for it.
     */
    override suspend fun share(text: String) {
        customBlockActionListener.share(text)
    }
}

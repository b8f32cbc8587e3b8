/*
 * Shows one web-based custom block inside the blocks page list and turns the block's events into
 * view model calls and analytics. bindCustomBlockItem keeps the item and hands the view, the
 * item's blockId, url and variables, and a listener wrapper built around this holder to the shared
 * web view cache. The overridden callbacks then read that kept item. Most of them do nothing until
 * a bind has happened. They report the item's customBlockId and url together with the holder's
 * current adapter position. Any CustomBlockActionListener member not overridden here is forwarded
 * to the injected listener, and attach or detach only take effect after a bind.
 */
package co.belvirex.app.blockspage.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.blockspage.BlocksPageViewItem
import co.belvirex.app.blockspage.BlocksPageViewModel
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import kotlin.Pair

/**
 * Kotlin interface delegation sends every CustomBlockActionListener member that is not overridden
 * below to customBlockActionListener. By default that listener comes from the application
 * component and the config from the AppConfigRepository object.
 */
class BlocksPageCustomBlockViewHolder(
    private val parent: ViewGroup,
    webChromeClientListener: WebChromeClientListener,
    private val viewModel: BlocksPageViewModel,
    private val cartCustomBlockWebViewCache: CustomBlockWebViewCacheInterface,
    private val customBlockActionListener: CustomBlockActionListener =
        BelvirexBaseApplication.instance.appComponent.customBlockActionListener,
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_custom_block)),
    CustomBlockActionListener by customBlockActionListener,
    AttachedToWindowListener,
    ViewHolderImpression {

    private val binding = ItemCustomBlockBinding.bind(itemView)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()
    /**
     * Stays null until the first bind. Each callback that returns early on null does nothing for a
     * holder that has not been bound, and a rebind points all later callbacks at the new item.
     */
    private var customViewItem: BlocksPageViewItem.CustomViewItem? = null

    /**
     * Built once for each holder and passed to bind, attach and detach alike, so the cache always
     * receives the same listener instance for this holder.
     */
    private val customBlockListeners =
        CustomBlockListeners(this, webChromeClientListener)

    fun bindCustomBlockItem(customViewItem: BlocksPageViewItem.CustomViewItem) {
        // Falls back to 1 when the item has no multiplier or a non-positive one. For example, null
        // gives 1f, 0f or -2f gives 1f, and 1.5f stays 1.5f.
        val multiplier = with(customViewItem.multiplier ?: 1f) {
            if (this <= 0) 1f else this
        }
        binding.customBlock.setMultiplier(multiplier)
        this.customViewItem = customViewItem

        // Both flags are read again on every bind, so a changed flag only applies from the next
        // bind. If the app config has not loaded yet, the null chain ends in orFalse and the web
        // bridge is turned off.
        cartCustomBlockWebViewCache.bind(
            customView = binding.customView,
            blockId = customViewItem.blockId,
            url = customViewItem.url,
            variables = customViewItem.variables,
            customBlockListeners,
            isReady = false,
            isJavascriptScrollEnabled = FeatureFlagRepository.isJavascriptScrollEnabled(),
            isWebBridgeEnabled = appConfigRepository.appConfigLiveData.value?.featureFlags?.isWebBridgeEnabled.orFalse(),
        )
    }

    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    /**
     * Lets the loaded block resize its container after bind, and the value from the block is
     * applied as given.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        binding.customBlock.setMultiplier(multiplier)
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String?,
        newActivity: Boolean,
    ) {
        // The blockId argument is not used. The reported id is the kept item's customBlockId, and
        // the index is bindingAdapterPosition, which RecyclerView gives as NO_POSITION (-1) when
        // the holder is not bound to an adapter.
        val customViewItem = customViewItem ?: return

        viewModel.openProduct(
            productId = productRawId,
            variantRawId = variantRawId,
            blockId = customViewItem.customBlockId,
            blockSource = customViewItem.url,
            blockIndex = bindingAdapterPosition,
        )
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val customViewItem = customViewItem ?: return

        viewModel.addToCartFromCustomBlock(
            items = cartItems,
            blockId = customViewItem.customBlockId,
            blockSource = customViewItem.url,
            blockIndex = bindingAdapterPosition,
        )
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val customViewItem = customViewItem ?: return

        viewModel.removeFromCartFromCustomBlock(
            items = cartItems,
            blockId = customViewItem.customBlockId,
            blockSource = customViewItem.url,
            blockIndex = bindingAdapterPosition,
        )
    }

    /**
     * Needs no bound item, so a toast is shown even before the first bind.
     */
    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showToast(message, messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        val customViewItem = customViewItem ?: return

        viewModel.openCollection(
            collectionRawId = collectionRawId,
            blockId = customViewItem.customBlockId,
            blockSource = customViewItem.url,
            blockIndex = bindingAdapterPosition,
        )
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        val customViewItem = customViewItem ?: return

        viewModel.applyDiscountOnCustomBlockAction(
            discount = discountCode,
            blockId = customViewItem.customBlockId,
            blockSource = customViewItem.url,
            blockIndex = bindingAdapterPosition,
        )
    }

    override fun onRemoveDiscounts(blockId: String) {
        val customViewItem = customViewItem ?: return

        viewModel.removeDiscountsOnCustomBlockAction(
            blockId = customViewItem.customBlockId,
            blockSource = customViewItem.url,
            blockIndex = bindingAdapterPosition,
        )
    }

    /**
     * The cache is addressed by the item's blockId, not its customBlockId, matching the key used
     * in bindCustomBlockItem.
     */
    override fun attach() {
        val item = customViewItem ?: return
        cartCustomBlockWebViewCache.attach(item.blockId, customBlockListeners)
    }

    override fun detach() {
        val item = customViewItem ?: return
        cartCustomBlockWebViewCache.detach(item.blockId, customBlockListeners)
    }

    /**
     * Logs only for a bound holder and fixes the location to the blocks page.
     */
    override fun logImpression() {
        val customViewItem = customViewItem ?: return

        analytics.logCustomBlockViewed(
            id = customViewItem.customBlockId,
            url = customViewItem.url,
            index = bindingAdapterPosition,
            location = CustomBlockLocation.blocks_page,
        )
    }

    /**
     * The scroll callbacks pass only the adapter position and need no bound item.
     */
    override fun onScrollToTop() {
        viewModel.customBlockScrollToTop(bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        viewModel.customBlockScrollToBottom(bindingAdapterPosition)
    }

    /**
     * When there is no activity component, the package name becomes an empty string. When either
     * the component or its activity result flow is missing, no intent is launched and callback is
     * never called. Otherwise this suspends while collecting the returned flow.
     */
    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        val activityComponent = BelvirexBaseApplication.instance.activityComponent
        val packageName = activityComponent?.activity?.packageName.orEmpty()
        // The intent is only built when an activity result flow is available.
        BelvirexBaseApplication.instance.activityComponent?.activityResultFlow?.invoke(
            UserAuthenticationNavigator.getIntent(
                packageName,
                AccountCreateSource.blocks_page,
                null,
                null,
                isCreate,
            )
        )?.collect(BlocksPageCustomBlockViewHolderOpenAuthenticationFlowClosure2(callback))
    }

    /**
     * The delegate runs first, so the note update happens even for an unbound holder, and only the
     * analytics step needs a bound item. This log uses the incoming blockId rather than
     * customBlockId.
     */
    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        customBlockActionListener.onUpdateCartNote(blockId, note)
        val customViewItem = customViewItem ?: return

        analytics.logCustomBlockInteracted(
            blockId,
            customViewItem.url,
            bindingAdapterPosition,
            CustomBlockInteractionType.update_cart_note,
            CustomBlockLocation.blocks_page,
        )
    }

    /**
     * Follows the same order as onUpdateCartNote. The attributes reach the delegate whether or not
     * an item is bound, and only the interaction log is skipped when none is bound.
     */
    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        customBlockActionListener.onUpdateCartAttributes(blockId, attributes)
        val customViewItem = customViewItem ?: return

        analytics.logCustomBlockInteracted(
            blockId,
            customViewItem.url,
            bindingAdapterPosition,
            CustomBlockInteractionType.update_cart_attributes,
            CustomBlockLocation.blocks_page,
        )
    }

    /**
     * A plain pass-through: the delegate's customer, or its null, is returned unchanged.
     */
    override suspend fun loginWithMultipass(multipassToken: String?): BelvirexCustomer? {
        return customBlockActionListener.loginWithMultipass(multipassToken)
    }
}

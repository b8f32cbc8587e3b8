/*
 * Shows the cart's rows followed by footer rows in one RecyclerView. The two lists are
 * concatenated on every lookup. Each row kind maps to a CartAdapterEnum ordinal as its view type,
 * and that ordinal picks the holder on creation; product and gift rows share one holder class.
 * Holders are told when they attach or detach, for impression tracking and window listeners.
 */
package co.belvirex.app.cart.utils.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.databinding.ItemProtectionToggleBinding
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.cart.utils.viewHolders.CartEmptyViewHolder
import co.belvirex.app.cart.utils.viewHolders.CartProductViewHolder
import co.belvirex.app.cart.utils.viewHolders.CustomCartViewItemViewHolder
import co.belvirex.app.cart.utils.viewHolders.ProtectionToggleViewHolder
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import com.bumptech.glide.RequestManager

/**
 * The cart's list: its rows ([setCartViewItems]: lines, gifts, order protection, or the empty cart) followed by
 * the footer rows ([setFooterItems]: custom blocks after the lines).
 */
class CartViewItemsAdapter(
    private val glideManager: RequestManager,
    private val listener: CartViewItemsAdapterListener,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val webChromeClientHelper: WebChromeClientHelper,
    private val viewHolderImpressionMonitor: ViewHolderImpressionMonitor,
    private val viewModel: CartViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept apart so each part can be replaced on its own. An index below cartViewItems.size is a
     * cart row; higher indexes are footer rows.
     */
    private var cartViewItems: List<CartViewItem> = emptyList()
    private var footerItems: List<CartViewItem> = emptyList()

    /** The rows in the order they are shown. */
    fun items(): List<CartViewItem> = cartViewItems + footerItems

    /**
     * Does not notify. setFooterItems or notifyDataSetChangedInAdapter must follow, or
     * RecyclerView keeps a stale count and stale rows.
     */
    fun setCartViewItems(cartViewItems: List<CartViewItem>) {
        this.cartViewItems = cartViewItems
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFooterItems(footerItems: List<CartViewItem>) {
        this.footerItems = footerItems
        // Redraws all rows, which also picks up any cart rows set just before.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataSetChangedInAdapter() {
        notifyDataSetChanged()
    }

    fun notifyItemChangedInAdapter(index: Int) {
        // Ignores out-of-range indexes, for example -1 or an index past the combined count.
        if (index in 0 until itemCount) notifyItemChanged(index)
    }

    /**
     * Matches the size of items(): cart rows plus footer rows.
     */
    override fun getItemCount(): Int = cartViewItems.size + footerItems.size

    /**
     * items() builds a new list on each call. The enum ordinal is the view type, and
     * onCreateViewHolder turns it back into the same entry.
     */
    override fun getItemViewType(position: Int): Int = when (items()[position]) {
        is CartViewItem.Product -> CartAdapterEnum.PRODUCT
        is CartViewItem.GWPItem -> CartAdapterEnum.GWP_ITEM
        is CartViewItem.OrderProtectionToggle -> CartAdapterEnum.ORDER_PROTECTION
        is CartViewItem.CustomViewItem -> CartAdapterEnum.CUSTOM_VIEW
        is CartViewItem.EmptyCart -> CartAdapterEnum.EMPTY_CART
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (CartAdapterEnum.entries[viewType]) {
            // Gift lines reuse the product holder, and the isGift flag passed to bind tells the
            // two apart.
            CartAdapterEnum.PRODUCT, CartAdapterEnum.GWP_ITEM ->
                CartProductViewHolder(parent, glideManager, listener, viewModel)
            CartAdapterEnum.ORDER_PROTECTION -> ProtectionToggleViewHolder(
                ItemProtectionToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener,
                viewModel.getThemeV2Colors()
            )
            CartAdapterEnum.CUSTOM_VIEW -> CustomCartViewItemViewHolder(
                parent,
                webChromeClientHelper,
                viewModel,
                customBlockWebViewCache
            )
            CartAdapterEnum.EMPTY_CART -> CartEmptyViewHolder(parent, listener.onGoShoppingButton)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The as? casts make a holder of another kind bind nothing instead of throwing.
        when (val item = items()[position]) {
            is CartViewItem.Product -> (holder as? CartProductViewHolder)?.bind(item.cartItem, isGift = false)
            is CartViewItem.GWPItem -> (holder as? CartProductViewHolder)?.bind(item.cartItem, isGift = true)
            is CartViewItem.OrderProtectionToggle -> (holder as? ProtectionToggleViewHolder)?.bind(item)
            is CartViewItem.CustomViewItem -> (holder as? CustomCartViewItemViewHolder)?.bindCustomBlockItem(item)
            is CartViewItem.EmptyCart -> (holder as? CartEmptyViewHolder)?.bind(viewModel.getThemeV2Colors())
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Impression tracking covers only holders that implement ViewHolderImpression. attach() is
        // checked separately, so a holder may do both.
        if (holder is ViewHolderImpression) viewHolderImpressionMonitor.onViewAttachedToWindow(holder)
        if (holder is AttachedToWindowListener) holder.attach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Mirrors onViewAttachedToWindow, so every started impression or attach is ended on
        // detach.
        if (holder is ViewHolderImpression) viewHolderImpressionMonitor.onViewDetachedFromWindow(holder)
        if (holder is AttachedToWindowListener) holder.detach()
    }
}

/*
 * Renders the product details page as a list of blocks. Each PDPBlockViewItem in items supplies a
 * view type, which onCreateViewHolder uses to build the matching holder, and a string id, which
 * becomes a stable Long id. A full bind passes the item to the holder, while payload updates hand
 * PDPPayload objects to holders that handle them. Attach and detach events go to the impression
 * monitor and to holders that listen for window attachment.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productdetails.utils.viewHolders.blocks.CountdownTimerViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.CustomBlockViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.GalleryViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ImageBannerViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.InstallmentProviderViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.LinkViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPBlockViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPPayloadHandler
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPUGCViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PaymentViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductDescriptionViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductInfoViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductRecommendationsViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductTagsViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ProductVideoViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.RecentlyViewedViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ReviewsViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.ShareViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.SubscriptionViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.UnknownViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.VariantSelectionDropdownViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.VariantSelectionInlineViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.blocks.VideoBannerViewHolder
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener

/**
 * Adapter for Product Details PDP Blocks
 */
internal class ProductDetailsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: PDPStateListener,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val viewHolderImpressionMonitor: ViewHolderImpressionMonitor,
    private val webChromeClientListener: WebChromeClientListener,
    private val themesV2Colors: ThemeV2Colors,
) : RecyclerView.Adapter<PDPBlockViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must issue the matching
     * notify calls. Each item's viewType picks its holder, and its id feeds stableIdFromStringId.
     */
    var items = emptyList<PDPBlockViewItem>()

    // For storing ids
    private val stableIds = HashMap<String, Long>()
    /**
     * Holds the last Long handed out. It starts at 0 and is pre-incremented, so the first id
     * issued is 1. Entries in stableIds are never removed, so an id seen once keeps its Long for
     * the adapter's lifetime.
     */
    @Volatile
    private var nextStableId: Long = 0

    init {
        // Must run before the adapter is attached, because RecyclerView rejects this change once
        // observers are registered. With stable ids on, RecyclerView uses getItemId to match rows
        // across data changes.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PDPBlockViewHolder {
        // viewType comes from getItemViewType, that is, the item's viewType. Most holders get the
        // state listener. The countdown timer also takes the lifecycle owner, the custom block
        // takes the WebView cache and the chrome client listener, and inline variant selection
        // takes the theme colors. Any value matching no listed PDPViewType falls to
        // UnknownViewHolder.
        return when (viewType) {
            PDPViewType.COUNTDOWN_TIMER.value -> CountdownTimerViewHolder(
                parent,
                listener,
                lifecycleOwner
            )

            PDPViewType.CUSTOM_BLOCK.value -> CustomBlockViewHolder(
                parent,
                customBlockWebViewCache,
                listener,
                webChromeClientListener
            )

            PDPViewType.GALLERY.value -> {
                GalleryViewHolder(parent, listener)
            }
            PDPViewType.INSTALLMENT_PROVIDER.value -> {
                InstallmentProviderViewHolder(parent, listener)
            }
            PDPViewType.IMAGE_BANNER.value -> {
                ImageBannerViewHolder(parent, listener)
            }
            PDPViewType.LINK.value -> LinkViewHolder(parent, listener)
            PDPViewType.PAYMENT.value -> {
                PaymentViewHolder(parent, listener)
            }
            PDPViewType.PRODUCT_DESCRIPTION.value-> {
                ProductDescriptionViewHolder(parent, listener)
            }
            PDPViewType.PRODUCT_INFO.value -> {
                ProductInfoViewHolder(parent)
            }
            PDPViewType.PRODUCT_TAGS.value -> {
                ProductTagsViewHolder(parent)
            }
            PDPViewType.PRODUCT_VIDEO.value -> {
                ProductVideoViewHolder(parent, listener)
            }
            PDPViewType.REVIEWS.value -> {
                ReviewsViewHolder(parent, listener)
            }
            PDPViewType.RELATED_PRODUCTS.value -> {
                ProductRecommendationsViewHolder(parent, listener)
            }
            PDPViewType.RECENTLY_VIEWED.value -> {
                RecentlyViewedViewHolder(parent, listener)
            }
            PDPViewType.SHARE.value -> {
                ShareViewHolder(parent, listener)
            }
            PDPViewType.SUBSCRIPTION.value -> SubscriptionViewHolder(parent)
            PDPViewType.UGC.value -> {
                PDPUGCViewHolder(parent, listener)
            }
            PDPViewType.VARIANT_DROPDOWN.value -> {
                VariantSelectionDropdownViewHolder(parent, listener)
            }
            PDPViewType.VARIANT_INLINE.value -> {
                VariantSelectionInlineViewHolder(parent, listener, themesV2Colors)
            }
            PDPViewType.VIDEO_BANNER.value -> {
                VideoBannerViewHolder(parent, listener)
            }
            else -> UnknownViewHolder(parent)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int) {
        // getOrNull hands the holder null when position is outside items, rather than throwing.
        holder.setViewItem(items.getOrNull(position))
    }

    // Updates specific UI components based on the PDPPayload without rebinding the entire ViewHolder.
    override fun onBindViewHolder(
        holder: PDPBlockViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Payloads that are not PDPPayload are dropped, so a non-empty list with none of them
        // leaves the holder unchanged. An empty list, or a holder that does not implement
        // PDPPayloadHandler, goes to super, which does a full bind through the two-argument
        // onBindViewHolder.
        if (payloads.isNotEmpty() && holder is PDPPayloadHandler) {
            payloads.filterIsInstance<PDPPayload>()
                .forEach { payload -> holder.handlePayload(payload) }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: PDPBlockViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder may implement both interfaces; it then gets both calls, impression tracking
        // first.
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewAttachedToWindow(holder)
        }
        if (holder is AttachedToWindowListener) {
            holder.attach()
        }
    }

    override fun onViewDetachedFromWindow(holder: PDPBlockViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Mirrors onViewAttachedToWindow with the same interface checks in the same order.
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewDetachedFromWindow(holder)
        }
        if (holder is AttachedToWindowListener) {
            holder.detach()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Unlike the full bind, this indexes directly, so position must lie within items.
        return items[position].viewType
    }

    /**
     * Example: items with ids "a" and "b" get 1 and 2. If the list is later reordered to "b", "a",
     * getItemId still returns 2 and 1, so RecyclerView can keep each block's holder.
     */
    override fun getItemId(position: Int): Long = items[position].id.let {
        stableIdFromStringId(it)
    }

    // Maps each string id to a unique Long id that stays the same across updates
    @Synchronized
    private fun stableIdFromStringId(id: String): Long = stableIds[id] ?: (++nextStableId).also {
        stableIds[id] = it
    }

}

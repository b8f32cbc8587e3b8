/*
 * Binds a list of DashboardBlock items to RecyclerView rows, choosing a view holder class from
 * each block's DashboardBlockType and giving it the listeners and image loader it needs. The
 * type's ordinal serves as the view type: getItemViewType encodes it and onCreateViewHolder
 * decodes it with fromInt. A full bind only assigns the block to the holder. Partial updates route
 * DashboardBlocksPayload objects to holders that implement DashboardPayloadHandler. Attach and
 * detach callbacks feed the impression monitor. They then either notify holders that listen for
 * window attachment or, for video holders, save and restore state in a map keyed by block.
 */
package co.belvirex.app.dashboard.utils.adapters

import android.graphics.Bitmap
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.dashboard.utils.viewholders.DashboardBannerViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardCountdownViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardCustomBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardNotImplementedViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardPayloadHandler
import co.belvirex.app.dashboard.utils.viewholders.DashboardProductRecommendationsViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardSearchBarViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardUGCViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardVideoViewHolder
import co.belvirex.app.dashboard.utils.viewholders.DashboardWebviewViewHolder
import co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel.DashboardCollectionsCarouselViewHolder
import co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid.DashboardFeaturedProductsGridViewHolder
import co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles.DashboardMultiCollectionsCirclesViewHolder
import co.belvirex.app.dashboard.utils.viewholders.recentlyviewed.DashboardRecentlyViewedViewHolder
import co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard.DashboardSingleCollectionCardViewHolder
import co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel.DashboardSingleCollectionCarouselViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.SearchBarListener

import com.bumptech.glide.RequestManager

/**
 * Takes every dependency any holder needs up front, so onCreateViewHolder only decides which of
 * them each block type receives.
 */
class DashboardTabAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    private val ugcListener: UGCListener,
    private val recentlyViewedListener: ProductWithVariantIdListener,
    private val searchBarListener: SearchBarListener,
    private val dashboardStateListener: DashboardStateListener,
    private val viewHolderImpressionMonitor: ViewHolderImpressionMonitor,
    private val webChromeClientListener: WebChromeClientListener,
    private val lifecycle: Lifecycle
) :
    RecyclerView.Adapter<DashboardBlockViewHolder>() {
    /**
     * Assigning a new list does not notify the RecyclerView by itself, so a matching notify call
     * is needed before rows change.
     */
    var items: List<DashboardBlock> = emptyList()
    /**
     * Keeps, per block, the Pair a video holder returns from pause when it leaves the window, and
     * hands it back to resume when a holder for an equal block is attached again. Lookups rely on
     * DashboardBlock equality, and entries are only added or overwritten here, never removed.
     */
    private val positionWithFrame = java.util.concurrent.ConcurrentHashMap<DashboardBlock, Pair<Int, Bitmap?>>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DashboardBlockViewHolder {
        // viewType is the ordinal produced by getItemViewType. Any type without a branch,
        // including UNKNOWN for a missing block, falls through to
        // DashboardNotImplementedViewHolder.
        return when (DashboardBlockType.fromInt(viewType)) {
            DashboardBlockType.VIDEO -> DashboardVideoViewHolder(
                itemsClickListener,
                parent
            )

            DashboardBlockType.BANNER -> DashboardBannerViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )

            DashboardBlockType.COLLECTIONS_CAROUSEL -> DashboardCollectionsCarouselViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )

            DashboardBlockType.FEATURED_PRODUCTS_GRID -> DashboardFeaturedProductsGridViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )

            DashboardBlockType.MULTI_COLLECTIONS_CIRCLES -> DashboardMultiCollectionsCirclesViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )

            DashboardBlockType.SEARCH_BAR -> DashboardSearchBarViewHolder(
                parent,
                searchBarListener
            )

            DashboardBlockType.SINGLE_COLLECTION_CARD -> DashboardSingleCollectionCardViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )

            DashboardBlockType.SINGLE_COLLECTION_CAROUSEL -> DashboardSingleCollectionCarouselViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )

            DashboardBlockType.RECENTLY_VIEWED -> DashboardRecentlyViewedViewHolder(
                glideManager,
                recentlyViewedListener,
                parent
            )

            // The countdown holder is the only one here that receives the host Lifecycle.
            DashboardBlockType.COUNTDOWN_TIMER -> DashboardCountdownViewHolder(
                parent,
                lifecycle
            )

            DashboardBlockType.WEBVIEW -> DashboardWebviewViewHolder(parent)

            DashboardBlockType.SHOPPABLE_INSTAGRAM ->
                DashboardUGCViewHolder(parent, glideManager, ugcListener)

            // Custom and product recommendation holders report through dashboardStateListener
            // instead of the shared items click listener.
            DashboardBlockType.CUSTOM -> DashboardCustomBlockViewHolder(
                parent,
                dashboardStateListener,
                webChromeClientListener
            )

            DashboardBlockType.PRODUCT_RECOMMENDATIONS -> DashboardProductRecommendationsViewHolder(
                parent,
                dashboardStateListener
            )

            else -> DashboardNotImplementedViewHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: DashboardBlockViewHolder,
        position: Int
    ) {
        // A position outside items binds null rather than throwing.
        holder.block = items.getOrNull(position)
    }

    override fun onBindViewHolder(
        holder: DashboardBlockViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The payload path applies only to holders implementing DashboardPayloadHandler. An empty
        // payload list or any other holder falls back to super, which performs the full
        // two-argument bind.
        if (payloads.isNotEmpty() && holder is DashboardPayloadHandler) {
            // Payloads of other types are skipped, so a list with no DashboardBlocksPayload binds
            // nothing at all. The block is reassigned before each handlePayload so the holder
            // works on the current item.
            payloads.filterIsInstance<DashboardBlocksPayload>().forEach { payload ->
                holder.block = items.getOrNull(position)
                holder.handlePayload(payload)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: at position 5 of a four-item list the block is null, so UNKNOWN's ordinal is
        // returned and onCreateViewHolder builds the not-implemented holder.
        return (items.getOrNull(position)?.type ?: DashboardBlockType.UNKNOWN).ordinal
    }

    override fun onViewAttachedToWindow(holder: DashboardBlockViewHolder) {

        // Impression tracking runs regardless of the branch below, so one holder can be both
        // tracked and attached.
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewAttachedToWindow(holder)
        }

        // A video holder gets the resume branch only if it does not implement
        // AttachedToWindowListener, because this check comes first.
        if (holder is AttachedToWindowListener) {
            holder.attach()
        } else if (holder is DashboardVideoViewHolder) {
            holder.block?.let {
                // A block with no saved entry, for example on its first appearance, resumes from
                // Pair(0, null).
                val positionAndFrame = positionWithFrame[it] ?: Pair(
                    0,
                    null
                )
                holder.resume(positionAndFrame)
            }
        }
    }

    /**
     * Mirrors onViewAttachedToWindow in the same order, so each attach hook has a matching detach.
     */
    override fun onViewDetachedFromWindow(holder: DashboardBlockViewHolder) {
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewDetachedFromWindow(holder)
        }

        if (holder is AttachedToWindowListener) {
            holder.detach()
        } else if (holder is DashboardVideoViewHolder) {
            holder.block?.let {
                // Saves the pause result under the block so a later attach of an equal block
                // resumes from it. A holder whose block is null saves nothing.
                positionWithFrame[it] = holder.pause()
            }
        }
    }
}

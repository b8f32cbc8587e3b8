/*
 * Shows a single collection carousel block. It sets the title, divider and "view all" colours from
 * the block's theme, and wires "view all" to log an analytics event and open the collection. The
 * products go to a carousel adapter, which is cached together with the block it was built from and
 * rebuilt whenever a block not equal to that one arrives.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCarouselBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.setBlockVisible
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource

/**
 * Single collection carousel block: the collection's title and "view all" link over a carousel of its
 * products, ending with a "view collection" cell.
 */
class DashboardSingleCollectionCarouselViewHolder(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_single_collection_carousel) {

    private val binding = ItemDashboardSingleCollectionCarouselBinding.bind(itemView)
    private var adapter: DashboardSingleCollectionCarouselAdapter? = null
    /**
     * Equality, not identity, decides reuse, so reuse follows the block's equals.
     */
    private var adapterBlock: DashboardBlock.SingleCollectionCarouselBlock? = null

    override fun onBlockChange(block: DashboardBlock) {
        if (block !is DashboardBlock.SingleCollectionCarouselBlock) return

        val collection = block.collection
        // A block with no collection or no products is hidden; with no collection, nothing else is
        // updated.
        itemView.setBlockVisible(collection != null && block.products.isNotEmpty())
        collection ?: return

        val context = itemView.context
        binding.collectionTitle.text = collection.displayTitle
        binding.collectionTitle.setTextColor(block.themesV2Colors.primaryTextColor(context))
        binding.viewAll.setTextColor(block.themesV2Colors.secondaryTextColor(context))
        binding.dividerView.setBackgroundColor(block.themesV2Colors.dividingLinesColor(context))
        binding.viewAll.setSafeOnClickListener {
            // The event is logged before navigation on every tap, through a new analytics helper
            // instance each time.
            AnalyticsHelper.newInstance().logSingleCollectionCarouselCollectionClicked(block.name, collection)
            itemsClickListener.onCollectionClicked(collection, CollectionViewSource.dashboard_single_collection_carousel)
        }

        // The adapter holds the block's collection and settings: a new one for each new block
        val carouselAdapter = adapter?.takeIf { adapterBlock == block }
            ?: DashboardSingleCollectionCarouselAdapter(glideManager, collection, itemsClickListener, block).also {
                adapter = it
                adapterBlock = block
                // A new adapter replaces the previous one on the list, and the products are then
                // set on whichever adapter is current.
                binding.recyclerView.adapter = it
            }
        carouselAdapter.products = block.products
    }
}

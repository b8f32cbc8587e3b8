/*
 * Shows a multiple collections circles block by passing the block and its collections to a single
 * circles adapter made with the holder. The block is hidden when the list is empty.
 */
package co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardMultiCollectionsCirclesBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.setBlockVisible
import co.belvirex.app.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager

/** Multiple collections circles block: a horizontal list of round collection images with their titles. */
class DashboardMultiCollectionsCirclesViewHolder(
    glideManager: RequestManager,
    itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_multi_collections_circles) {

    private val binding = ItemDashboardMultiCollectionsCirclesBinding.bind(itemView)
    private val adapter = DashboardMultiCollectionsCirclesAdapter(glideManager, itemsClickListener)

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Any other block kind returns early and leaves the current circles shown.
        if (block !is DashboardBlock.MultiCollectionBlock) return

        // The block reaches the adapter ahead of the list it goes with.
        adapter.block = block
        adapter.collectionsWithImages = block.collectionsWithImages
        // An empty list is still passed to the adapter before the block is hidden.
        itemView.setBlockVisible(block.collectionsWithImages.isNotEmpty())
    }
}

/*
 * Shows a collections carousel block by passing the block and its collections to a single carousel
 * adapter, which is created with the holder and kept across binds. The whole block is hidden when
 * it has no collections.
 */
package co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardCollectionsCarouselBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.setBlockVisible
import co.belvirex.app.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager

/** Collections carousel block: a horizontal list of the block's collections with their images. */
class DashboardCollectionsCarouselViewHolder(
    glideManager: RequestManager,
    itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_collections_carousel) {

    private val binding = ItemDashboardCollectionsCarouselBinding.bind(itemView)
    private val adapter = DashboardCollectionsCarouselAdapter(glideManager, itemsClickListener)

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Blocks of any other kind are ignored and leave the previous contents in place.
        if (block !is DashboardBlock.CollectionsCarouselBlock) return

        // The block goes to the adapter before its list, so it is already in place when the new
        // collections arrive.
        adapter.block = block
        adapter.collectionsWithImages = block.collectionsWithImages
        itemView.setBlockVisible(block.collectionsWithImages.isNotEmpty())
    }
}

/*
 * Shows a featured products grid block: a title from the block's optional collection, coloured
 * from the block's theme, over a two-column grid. One adapter, kept for the holder's lifetime,
 * feeds the grid, and the block is hidden when it has no products.
 */
package co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardFeaturedProductsGridBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.setBlockVisible
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager

/** Featured products grid block: the products of the block's collection in two columns under its title. */
class DashboardFeaturedProductsGridViewHolder(
    glideManager: RequestManager,
    itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_featured_products_grid) {

    private val binding = ItemDashboardFeaturedProductsGridBinding.bind(itemView)
    private val adapter = FeaturedProductsGridAdapter(glideManager, itemsClickListener)

    init {
        // Every cell takes one of the two spans, so five products fill three rows, and the last
        // row holds one product.
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, GRID_COLUMNS)
        binding.recyclerView.adapter = adapter
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Other block kinds return here and leave the holder unchanged.
        if (block !is DashboardBlock.FeaturedProductsGridBlock) return

        binding.collectionTitle.text = block.collection?.displayTitle.orEmpty()
        // A null collection leaves an empty, hidden title, but the grid still shows as long as
        // there are products.
        binding.collectionTitle.setVisible(block.collection != null)
        binding.collectionTitle.setTextColor(block.themesV2Colors.primaryTextColor(itemView.context))
        adapter.block = block
        adapter.products = block.products
        itemView.setBlockVisible(block.products.isNotEmpty())
    }

    private companion object {
        const val GRID_COLUMNS = 2
    }
}

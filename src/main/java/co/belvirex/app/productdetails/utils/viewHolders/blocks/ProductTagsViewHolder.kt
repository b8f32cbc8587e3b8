/*
 * Shows a product's display tags in a horizontal row, creating a new ProductTagsAdapter from the
 * item's tags and theme colors on each bind.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductTagsBinding
import co.belvirex.app.productdetails.utils.adapters.ProductTagsAdapter
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductTagsViewItem

/**
 * Product tags block: a row of the product's display tags.
 */
class ProductTagsViewHolder(
    parent: ViewGroup
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_product_tags) {

    private val binding = ItemBlockProductTagsBinding.bind(itemView)

    /**
     * The layout manager never changes, so it is set once; only the adapter is replaced on each
     * bind.
     */
    init {
        binding.tagsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductTagsViewItem ?: return
        // Replacing the adapter drops any tags left from a previously bound item.
        binding.tagsRecyclerView.adapter = ProductTagsAdapter(item.tags, item.themeV2Colors)
    }
}

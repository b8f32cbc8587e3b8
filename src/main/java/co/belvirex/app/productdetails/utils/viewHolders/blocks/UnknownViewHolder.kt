package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockUnknownBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem

/**
 * Holder of blocks this app version cannot show: an empty view of no height.
 */
class UnknownViewHolder(
    parent: ViewGroup
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_unknown) {

    private val binding = ItemBlockUnknownBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        binding.root.contentDescription = null
    }
}

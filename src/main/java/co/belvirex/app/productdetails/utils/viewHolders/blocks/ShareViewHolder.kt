/*
 * Binds the share block: it themes the share button and makes a tap on the block send the item's
 * share message to PDPStateListener.shareProduct.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockShareBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ShareViewItem
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.themes.applySecondaryTheme

class ShareViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
): PDPBlockViewHolder(
    parent = parent,
    resId = R.layout.item_block_share
) {

    private val binding = ItemBlockShareBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ShareViewItem
            ?: return
        binding.apply {
            shareButton.applySecondaryTheme(item.themeV2Colors)
            // The listener is set on itemView, not on shareButton, so a tap anywhere in the block
            // shares. It captures the item from this bind.
            itemView.setSafeOnClickListener {
                listener.shareProduct(item.shareMessage)
            }
        }
    }
}

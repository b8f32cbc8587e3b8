/*
 * Shows a subscription block by passing the item's text and theme colours to the subscriptionView
 * in its layout; it sets no listeners and handles no payloads.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockSubscriptionBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.SubscriptionViewItem

class SubscriptionViewHolder(
    parent: ViewGroup
): PDPBlockViewHolder(
    parent = parent,
    resId = R.layout.item_block_subscription
) {

    private val binding = ItemBlockSubscriptionBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Returns without touching the view when given another block type.
        val item = block as? SubscriptionViewItem
            ?: return
        binding.subscriptionView.apply {
            setText(item.text)
            applyTheme(item.themeV2Colors)
        }
    }
}

/*
 * Binds a vertical list of option rows through one ProductOptionInlineAdapter, created once with
 * the listener and theme colors given to the constructor. onItemChanged binds the item's options
 * and records whether the block shows sister products. handlePayload rebinds the adapter from
 * option payloads only when the block does not show sister products.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockVariantSelectionInlineBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.adapters.variantselection.ProductOptionInlineAdapter
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Inline variant selection block (also used for the sister products): one row of pills per product option.
 */
class VariantSelectionInlineViewHolder(
    parent: ViewGroup,
    listener: PDPStateListener,
    themeV2Colors: ThemeV2Colors
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_variant_selection_inline), PDPPayloadHandler {

    private val binding = ItemBlockVariantSelectionInlineBinding.bind(itemView)
    private val adapter = ProductOptionInlineAdapter(listener, themeV2Colors)

    /**
     * False until the first bind, so payloads that arrive before it are applied.
     */
    private var isSisterProducts = false

    init {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = this@VariantSelectionInlineViewHolder.adapter
        }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? VariantSelectionInlineViewItem ?: return
        isSisterProducts = item.isSisterProducts
        adapter.bind(item.productOptions)
    }

    override fun handlePayload(payload: PDPPayload) {
        // A sister-products block ignores every payload and keeps the options from its item.
        if (isSisterProducts) return
        // A full options list replaces the rows. An option change rebinds only when it carries
        // inline items; otherwise the rows stay as they are. All other payloads are ignored.
        when (payload) {
            is PDPPayload.InlineProductOptionsLoaded -> adapter.bind(payload.options)
            is PDPPayload.SelectedProductOptionsChanged ->
                payload.productOptionValueInlineViewItems?.let(adapter::bind)
            else -> Unit
        }
    }
}

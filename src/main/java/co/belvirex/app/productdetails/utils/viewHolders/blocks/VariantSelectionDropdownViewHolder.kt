/*
 * Builds a row of product-option dropdowns, one per option, separated by thin divider views.
 * setupDropdowns clears the container and rebuilds it, both from onItemChanged and from the
 * DropdownProductOptionsLoaded payload. SelectedProductOptionsChanged updates the existing
 * dropdowns in place, finding each one again through the integer tag it gets when built. Each
 * dropdown is bound with the PDPStateListener passed to this holder.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockVariantSelectionDropdownBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.customviews.ProductOptionDropdownView
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class VariantSelectionDropdownViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
): PDPBlockViewHolder(
    parent,
    R.layout.item_block_variant_selection_dropdown
), PDPPayloadHandler {

    private val binding = ItemBlockVariantSelectionDropdownBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? VariantSelectionDropdownViewItem
            ?: return
        setupDropdowns(item.productOptions, item.themeV2Colors)
    }

    private fun setupDropdowns(productOptions: List<ProductOptionDropdownViewItem>, themeV2Colors: ThemeV2Colors) {
        // Clearing first stops a rebind from stacking new dropdowns and dividers after the old
        // ones.
        binding.linearLayout.removeAllViews()
        // Only the first dropdown gets no divider, e.g. three options give dropdown, divider,
        // dropdown, divider, dropdown: five children, with the dropdowns tagged 0, 1 and 2.
        productOptions.forEachIndexed { index, model ->
            addDropdownView(model, index > 0, index, themeV2Colors)
        }
    }

    private fun addDropdownView(productOptionViewItem: ProductOptionDropdownViewItem, addDivider: Boolean, index: Int, themeV2Colors: ThemeV2Colors) {
        // Zero width with weight 1 lets the dropdowns share the container's spare width equally
        // when it lays them out horizontally.
        val params = LinearLayout.LayoutParams(0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.weight = 1F
        ProductOptionDropdownView(context).apply {
            layoutParams = params
            bind(index, productOptionViewItem, themeV2Colors, listener)
            // The tag is the option's position, which getDropdownAtIndex and the payload updates
            // rely on; dividers carry no tag, so they are never matched.
            tag = index
        }
            .also { view ->
                if (addDivider) {
                    // The divider is added before the dropdown, so it sits between this dropdown
                    // and the previous one.
                    addDivider(themeV2Colors)
                }
                binding.linearLayout.addView(view)
            }
    }

    private fun addDivider(themeV2Colors: ThemeV2Colors) {
        View(context)
            .apply {
                layoutParams = LinearLayout.LayoutParams(
                    DimensionHelper.convertDpToPixel(1F, this.context).toInt(),  // width
                    LinearLayout.LayoutParams.MATCH_PARENT   // height
                )
                setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            }.also {
                binding.linearLayout.addView(it)
            }
    }

    private fun getDropdownAtIndex(index: Int): ProductOptionDropdownView? {
        return binding.linearLayout.findViewWithTag<ProductOptionDropdownView>(index)
    }

    override fun handlePayload(payload: PDPPayload) {
        when (payload) {
            is PDPPayload.SelectedProductOptionsChanged -> {
                // Entries are matched to dropdowns by position. A null list does nothing, and an
                // entry with no dropdown at its index is skipped.
                payload.productOptionValueDropdownViewItems
                    ?.forEachIndexed { index, productOptionDropdownField ->
                        getDropdownAtIndex(index)?.let {
                            // Update the selected option and the available values of the dropdown at this index
                            it.setSelectedOption(productOptionDropdownField)
                            it.setOptionValues(productOptionDropdownField.values)
                        }
                    }
            }
            is PDPPayload.DropdownProductOptionsLoaded -> {
                // A full rebuild, unlike the in-place update above.
                setupDropdowns(payload.options, payload.themeV2Colors)
            }
            else -> Unit
        }
    }
}

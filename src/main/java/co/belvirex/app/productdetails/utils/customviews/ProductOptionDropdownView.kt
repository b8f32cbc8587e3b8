/*
 * Wraps a Spinner whose adapter shows the option's name at NAME_POSITION ahead of its values. bind
 * must run first: it stores the option, its position and the listener, builds a fresh adapter, and
 * shows the current selection before attaching the selection listener. shownPosition records what
 * the spinner ought to show. onPositionSelected checks each selection against it, reports value
 * choices to the PDPStateListener, and restores the spinner when the choice only opens another
 * product or hits the name row. setSelectedOption and setOptionValues keep the stored option
 * current after state changes.
 */
package co.belvirex.app.productdetails.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import co.belvirex.app.productdetails.databinding.ViewProductOptionDropdownBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.adapters.variantselection.ProductOptionDropdownAdapter
import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueDropdownViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.Glide

/**
 * Dropdown of one product option: shows the option's name until a value is selected, then the value.
 * Choosing a value selects it (or opens the coloured / sister product it stands for).
 */
class ProductOptionDropdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewProductOptionDropdownBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Index of this option among the product's options; it is sent back with each value selection.
     */
    private var optionPosition = 0
    private var productOption: ProductOptionDropdownViewItem? = null
    /**
     * Null until bind runs, so calls made before then only update productOption.
     */
    private var adapter: ProductOptionDropdownAdapter? = null
    private var listener: PDPStateListener? = null

    /** Adapter position currently shown by the spinner; selections of this position are not reported. */
    private var shownPosition = 0

    fun bind(
        position: Int,
        productOption: ProductOptionDropdownViewItem,
        themeV2Colors: ThemeV2Colors,
        listener: PDPStateListener
    ) {
        this.optionPosition = position
        this.productOption = productOption
        this.listener = listener

        // A new adapter on every bind, so the values and colours always come from the latest
        // option.
        val dropdownAdapter = ProductOptionDropdownAdapter(
            productOption.name,
            productOption.values,
            context,
            Glide.with(context),
            themeV2Colors
        )
        adapter = dropdownAdapter

        with(binding) {
            topDividingLine.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            bottomDividingLine.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            spinner.contentDescription = productOption.name
            // A disabled spinner still shows the selection; it just cannot be opened.
            spinner.isEnabled = productOption.showDropdownModalOnClick
            // Clearing the listener first keeps the adapter swap and the initial selection from
            // being reported. A callback that arrives later for the shown position is dropped by
            // onPositionSelected.
            spinner.onItemSelectedListener = null
            spinner.adapter = dropdownAdapter
            showSelection(productOption)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    onPositionSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    /** Shows the value that [productOption] marks as selected (or the option's name when none is). */
    fun setSelectedOption(productOption: ProductOptionDropdownViewItem) {
        this.productOption = productOption
        showSelection(productOption)
    }

    fun setOptionValues(values: List<ProductOptionValueDropdownViewItem>) {
        // Keeps the stored values the same as the adapter's, so the indexOf lookup in
        // onPositionSelected finds the new entries.
        productOption = productOption?.copy(values = values)
        adapter?.setOptionValues(values)
    }

    private fun showSelection(productOption: ProductOptionDropdownViewItem) {
        // Maps the option's selected value index to an adapter position. With no selection, no
        // adapter, or a null position, it falls back to the name row.
        val position = productOption.getSelectionIndexIfAny()
            ?.let { adapter?.getOptionAdapterPosition(it) }
            ?: NAME_POSITION
        shownPosition = position
        binding.spinner.setSelection(position, false)
    }

    private fun onPositionSelected(position: Int) {
        // Ignores reports for the position already shown, including any the Spinner sends after
        // setSelection.
        if (position == shownPosition) return
        val option = productOption ?: return
        val value = adapter?.getItem(position)
        // The value is found in the stored list by equality. If getItem returns M from [S, M, L],
        // valueIndex is 1; not found (-1) becomes null.
        val valueIndex = value?.let { option.values.indexOf(it) }?.takeIf { it != -1 }

        if (valueIndex == null) {
            // the name row is not a value: keep showing the current selection
            binding.spinner.setSelection(shownPosition, false)
            return
        }

        // Only PRODUCT moves shownPosition, so the spinner keeps the chosen value. COLORED_PRODUCT
        // and SISTER_PRODUCT restore the old position because they open another product rather
        // than change this option's selection.
        when (option.productOptionType) {
            ProductOptionType.PRODUCT -> {
                shownPosition = position
                listener?.onStateChanged(PDPAction.ProductOptionValueSelected(optionPosition, valueIndex))
            }
            ProductOptionType.COLORED_PRODUCT -> {
                binding.spinner.setSelection(shownPosition, false)
                listener?.openColoredProduct(optionPosition, valueIndex)
            }
            ProductOptionType.SISTER_PRODUCT -> {
                binding.spinner.setSelection(shownPosition, false)
                listener?.openSisterProduct(valueIndex)
            }
        }
    }

    companion object {
        private const val NAME_POSITION = 0
    }
}

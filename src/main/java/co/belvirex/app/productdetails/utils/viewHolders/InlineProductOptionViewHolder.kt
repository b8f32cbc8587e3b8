/*
 * Renders one product option as an inline pill selector, set up once in init. bind stores the
 * option and rebuilds the pills: each value's availability sets its text colour and its selection
 * state sets its border. A pill tap comes back by index to onValueClicked. That method uses the
 * holder's adapter position as the option position and routes the value to the PDPStateListener
 * according to the option type.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.databinding.ItemInlineProductOptionBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

/**
 * One product option as a row of pills (one pill per value): the selected value is outlined,
 * values that cannot be bought are greyed. A tap selects the value, or opens the coloured / sister product.
 */
class InlineProductOptionViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener?,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(
    ItemInlineProductOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    /**
     * Binds to the itemView inflated in the constructor call, so both refer to the same views.
     */
    private val binding = ItemInlineProductOptionBinding.bind(itemView)

    /**
     * Null until the first bind; taps that arrive before then are ignored.
     */
    private var productOption: ProductOptionInlineViewItem? = null

    /**
     * The pill listener is set once per holder rather than per bind. It reads productOption at tap
     * time, so it follows each rebind.
     */
    init {
        binding.inlineProductOption.init(
            listener = object : InlineSelectorPillListener {
                override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
                    onValueClicked(index)
                }
            },
            themeV2Colors = themeV2Colors
        )
    }

    fun bind(productOption: ProductOptionInlineViewItem) = with(binding.inlineProductOption) {
        this@InlineProductOptionViewHolder.productOption = productOption
        setTitle(productOption.name)
        setTitleColor(themeV2Colors.primaryTextColor(context))
        setPills(productOption.values.map(::toPill))
    }

    private fun toPill(value: ProductOptionValueInlineViewItem): InlineSelectorPillViewItem {
        val context = itemView.context
        // Availability and selection are mapped separately, so an unavailable selected value gets
        // disabled text with a primary-colour border.
        val textColor = if (value.isAvailableForPurchase) {
            themeV2Colors.primaryTextColor(context)
        } else {
            themeV2Colors.disabledColor(context)
        }
        val borderColor = if (value.isSelected) {
            themeV2Colors.primaryTextColor(context)
        } else {
            themeV2Colors.dividingLinesColor(context)
        }

        return InlineSelectorPillViewItem(
            text = value.name,
            textColor = textColor,
            borderColor = borderColor
        )
    }

    private fun onValueClicked(valueIndex: Int) {
        val option = productOption ?: return
        // The option index sent out is the holder's adapter position, so option rows must sit at
        // positions equal to their option index. NO_POSITION, as for a removed holder, drops the
        // tap.
        val optionPosition = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        // Tapping the value that is already selected does nothing.
        if (option.values.getOrNull(valueIndex)?.isSelected == true) return

        // Only PRODUCT changes the page state. The other two types open another product, and the
        // sister product is opened without the option position.
        when (option.productOptionType) {
            ProductOptionType.PRODUCT ->
                listener?.onStateChanged(PDPAction.ProductOptionValueSelected(optionPosition, valueIndex))
            ProductOptionType.COLORED_PRODUCT ->
                listener?.openColoredProduct(optionPosition, valueIndex)
            ProductOptionType.SISTER_PRODUCT ->
                listener?.openSisterProduct(valueIndex)
        }
    }
}

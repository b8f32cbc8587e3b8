/*
 * Feeds a RecyclerView one inline option row per ProductOptionInlineViewItem, and every holder is
 * built with the same listener and theme colours. The list starts empty, so nothing shows until
 * bind is called. bind then replaces the whole list and refreshes every row instead of working out
 * which rows changed.
 */
package co.belvirex.app.productdetails.utils.adapters.variantselection

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.viewHolders.InlineProductOptionViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class ProductOptionInlineAdapter(
    private val listener: PDPStateListener?,
    private val themesV2Colors: ThemeV2Colors
) : RecyclerView.Adapter<InlineProductOptionViewHolder>() {

    /**
     * Replaced whole by bind. onBindViewHolder and getItemCount both read this field, so they
     * agree on the same list.
     */
    private var productOptions: List<ProductOptionInlineViewItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InlineProductOptionViewHolder(
        parent = parent,
        listener = listener,
        themeV2Colors = themesV2Colors
    )

    override fun onBindViewHolder(holder: InlineProductOptionViewHolder, position: Int) {
        holder.bind(productOptions[position])
    }

    override fun getItemCount(): Int = productOptions.size

    fun bind(productOptions: List<ProductOptionInlineViewItem>) {
        this.productOptions = productOptions
        notifyDataSetChanged()
    }
}

/*
 * Adapts a list of option values for a spinner and puts a title row with the option name at
 * adapter position 0, ahead of the values. Every adapter position after 0 maps to list index
 * position minus one. For that reason getCount, getItem and both view methods shift by titleCount,
 * and getOptionAdapterPosition maps the other way for callers that select a value. The closed
 * spinner shows the title or the chosen value's name. The open list hides the title row and draws
 * each value with an optional image and an out-of-stock state. setOptionValues swaps the list and
 * redraws.
 */
package co.belvirex.app.productdetails.utils.adapters.variantselection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueDropdownViewItem
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

import com.bumptech.glide.RequestManager

class ProductOptionDropdownAdapter(
    private var productOptionName: String,
    private var productOptionValues: List<ProductOptionValueDropdownViewItem>,
    context: Context,
    private val glideManager: RequestManager,
    private val themeV2Colors: ThemeV2Colors
) : ArrayAdapter<ProductOptionValueDropdownViewItem>(context, R.layout.item_variant_spinner, productOptionValues) {

    // The first adapter row is a title row showing the option name
    private var spinnerNamePosition = 0
    /**
     * Offset between adapter positions and list indexes: with two values the count is 3, and
     * position 2 reads index 1.
     */
    private val titleCount = 1

    override fun getCount(): Int {
        return productOptionValues.size + titleCount
    }

    /**
     * Returns null for the title row, and also for any position past the end of the list, because
     * getOrNull is used.
     */
    override fun getItem(position: Int): ProductOptionValueDropdownViewItem? {
        return if (isName(position)) {
            null
        } else {
            productOptionValues.getOrNull(position.getOptionListPosition())
        }
    }

    fun setOptionValues(productOptionValues: List<ProductOptionValueDropdownViewItem>) {
        this.productOptionValues = productOptionValues
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new view is inflated on every call and convertView is ignored, so no text or colour
        // carries over from another row.
        val view: TextView = parent.inflate(R.layout.item_product_option_value_selected, attachToRoot = false) as TextView
        view.apply {
            setTextColor(themeV2Colors.primaryTextColor(context))
            text = if (isName(position)) {
                productOptionName
            } else {
                productOptionValues
                    .getOrNull(position.getOptionListPosition())
                    ?.name
            }
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (isName(position)) {
            // The title row becomes an empty view set to gone, so the open list shows only the
            // values.
            View(context).apply { gone() }
        } else {
            getItemDropDownView(parent, position.getOptionListPosition())
        }
    }

    private fun getItemDropDownView(parent: ViewGroup, position: Int): View {
        val convertView = parent.inflate(R.layout.item_variant_spinner, attachToRoot = false)

        val optionImageView = convertView.findViewById<ImageView>(R.id.optionImageView)
        val optionTextView = convertView.findViewById<TextView>(R.id.optionTextView)

        convertView.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))

        productOptionValues[position].let { productOptionValue ->
            if (productOptionValue.imageUrl.isNullOrEmpty()) {
                optionImageView?.gone()
            } else {
                optionImageView?.visible()
                optionImageView?.setUrlWithOwner(
                    glideManager = glideManager,
                    imageUrl = productOptionValue.imageUrl
                )
            }

            optionTextView?.apply {
                text = productOptionValue.name
                // The primary colour is set first and is replaced by the disabled colour only for
                // values not available for purchase. The out-of-stock description is set only in
                // that case, which is enough because each row is freshly inflated.
                setTextColor(themeV2Colors.primaryTextColor(this@ProductOptionDropdownAdapter.context))

                if (!productOptionValue.isAvailableForPurchase) {
                    setTextColor(themeV2Colors.disabledColor(this@ProductOptionDropdownAdapter.context))
                    contentDescription = parent.resources.getString(
                        R.string.out_of_stock_a11y,
                        productOptionValue.name
                    )
                }
            }
        }

        return convertView
    }

    /**
     * Turns an adapter position into a list index: for example, position 1 becomes index 0.
     */
    private fun Int.getOptionListPosition(): Int = dec()

    private fun isName(position: Int) = position == spinnerNamePosition

    /**
     * Does the reverse of getOptionListPosition: list index 0 becomes adapter position 1, so a
     * caller selecting a value in the spinner skips the title row.
     */
    fun getOptionAdapterPosition(position: Int): Int = position + titleCount
}

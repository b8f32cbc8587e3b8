/*
 * Binds one filter option row: a box whose stroke color shows selection, a selected marker, the
 * title and an optional result count. Every bind resets the colors to their normal theme values.
 * When an amount is present and equals zero, the name, the count and the box stroke switch to the
 * disabled color, overriding the selection color. The amount TextView is returned to the caller
 * once binding is done.
 */
package co.belvirex.app.search.utils.viewholders

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ViewHolderFilterBinding
import co.belvirex.app.utils.viewholders.BaseViewHolder
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.settings.Filter
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class FilterViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.view_holder_filter) {

    private val binding = ViewHolderFilterBinding.bind(itemView)

    fun setupView(filter: Filter): TextView = with(binding) {
        val context = root.context

        // Theme
        val themesComponent = BelvirexBaseApplication.instance.themesComponent
        val themeV2Colors = themesComponent.themeV2Colors

        // Mutate so the shared background drawable is not recolored for other items
        val selectedBoxBg = selectedBox.background as GradientDrawable
        selectedBoxBg.mutate()
        selectedBoxBg.setColor(themeV2Colors.modalBackgroundColor(context))
        // Stroke width 2 is in pixels. It uses the brand primary color when selected and the
        // secondary icon color otherwise.
        selectedBoxBg.setStroke(2, if (filter.isSelected) {
                themeV2Colors.brandPrimaryColor(context)
            } else {
                themeV2Colors.iconsSecondaryColor(context)
            }
        )

        selected.backgroundTintList = ColorStateList.valueOf(themeV2Colors.brandPrimaryColor(context))
        // The brand-tinted marker is visible only for selected filters.
        selected.setVisible(filter.isSelected)

        name.text = filter.title
        name.setTextColor(themeV2Colors.primaryTextColor(context))
        // Normal colors are applied before the zero check, so a recycled row that was disabled
        // before gets them back.
        amount.setTextColor(themeV2Colors.secondaryTextColor(context))

        // When amount is null this block is skipped, and the amount text is not set here.
        filter.amount?.let { amountNotNull ->

            val amountReceived = amountNotNull.orZero()
            amount.setVisible(true)
            amount.text = context.getString(R.string.product_list_filter_amount, amountReceived.toString())

            // For example, an amount of 0 shows the count formatted with "0", greys out the name
            // and the count, and replaces the stroke color.
            if (amountReceived == 0) {
                val disabledColor = themeV2Colors.disabledColor(context)
                amount.setTextColor(disabledColor)
                name.setTextColor(disabledColor)

                selectedBoxBg.mutate()
                selectedBoxBg.setColor(themeV2Colors.modalBackgroundColor(context))
                selectedBoxBg.setStroke(2, disabledColor)
            }
        }
        // The amount view is the value of the with block and so becomes the method's return value.
        amount
    }
}

/*
 * Binds one RelatedCategory to a chip: sets its title, builds a fresh outlined background from the
 * theme colours on every bind, and installs a click handler that reports the item with its current
 * adapter position.
 */
package co.belvirex.app.search.modules.search

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.databinding.ItemRelatedCategoriesBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** One related-category chip: the category's title in a rounded outline drawn in the theme's colours. */
class RelatedCategoriesViewHolder(
    private val binding: ItemRelatedCategoriesBinding,
    private val clickListener: RelatedCategoriesViewHolderListener,
    private val themeColors: ThemeV2Colors
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RelatedCategory) {
        val context = binding.root.context
        // Turns the dp constants into pixels: at density 3 the corner radius is 48 px and the
        // stroke 3 px.
        val density = context.resources.displayMetrics.density

        binding.tvCategory.run {
            text = item.title
            setTextColor(themeColors.primaryTextColor(context))
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = CHIP_CORNER_RADIUS_DP * density
                color = ColorStateList.valueOf(themeColors.pageColor(context))
                // toInt truncates the stroke width, so at density 1.5 it is 1 px.
                setStroke((CHIP_STROKE_DP * density).toInt(), themeColors.dividingLinesColor(context))
            }
        }

        // The listener is replaced on every bind, so it always carries the item bound last.
        binding.root.setSafeOnClickListener {
            // Read at tap time, not bind time, so the position reflects later moves; NO_POSITION,
            // as for a holder being removed, drops the tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onRelatedCategoryClick(item, position)
            }
        }
    }

    companion object {
        private const val CHIP_CORNER_RADIUS_DP = 16f
        private const val CHIP_STROKE_DP = 1f

        fun create(
            parent: ViewGroup,
            clickListener: RelatedCategoriesViewHolderListener,
            themeColors: ThemeV2Colors
        ) = RelatedCategoriesViewHolder(
            ItemRelatedCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener,
            themeColors
        )
    }
}

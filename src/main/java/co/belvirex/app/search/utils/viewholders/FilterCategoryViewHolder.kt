/*
 * Binds one collapsible filter category row: a header with title, filter count and arrow, plus a
 * nested list that uses the given FilterAdapter as its adapter. The expanded state lives in the
 * FilterAdapter, not in this holder. Each bind reads that state to set the list's visibility, and
 * a tap on the bar flips it and animates both the arrow and the list. A category with no filters
 * gets no tap listener and shows its title in the secondary text color.
 */
package co.belvirex.app.search.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ViewHolderFilterCategoryBinding
import co.belvirex.app.search.utils.adapters.FilterAdapter
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.collapseAnimation
import co.belvirex.commonandroid.extensions.view.expandAnimation
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible
import androidx.recyclerview.widget.RecyclerView

class FilterCategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_filter_category)) {

    private val binding = ViewHolderFilterCategoryBinding.bind(itemView)

    fun setupView(filterAdapter: FilterAdapter) {
        with(binding) {
            val context = root.context
            // The count comes from the filter list size, so a category with 3 filters shows the
            // amount string formatted with "3".
            val filters = filterAdapter.getFilterCategory().filters

            // Theme
            val themesComponent = BelvirexBaseApplication.instance.themesComponent
            val themeV2Colors = themesComponent.themeV2Colors

            arrowImageView.setColor(themeV2Colors.iconsSecondaryColor(context))

            filterDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            name.text = filterAdapter.getFilterCategory().title
            name.setTextColor(themeV2Colors.primaryTextColor(context))
            amount.text = context.getString(R.string.product_list_filter_amount, filters.size.toString())
            amount.setTextColor(themeV2Colors.secondaryTextColor(context))

            recyclerView.adapter = filterAdapter
            // Visibility is restored from the adapter's stored state on every bind and without
            // animation, so a recycled holder matches its category.
            recyclerView.setVisible(filterAdapter.isCategoryExpanded())

            if (filters.isNotEmpty()) {
                barButton.setOnClickListener {
                    // The state is flipped first and then read back to pick the direction: a
                    // category that becomes expanded turns the arrow to -180 and expands the list,
                    // while a collapsed one turns it back to 0 and collapses.
                    filterAdapter.setCategoryExpanded(!filterAdapter.isCategoryExpanded())
                    // set image rotation
                    if (filterAdapter.isCategoryExpanded()) {
                        rotateArrowImage(-180f)
                        recyclerView.expandAnimation()
                    } else {
                        rotateArrowImage(0f)
                        recyclerView.collapseAnimation()
                    }
                }
            } else {
                // An empty category only has its title dimmed to the secondary text color.
                name.setTextColor(themeV2Colors.secondaryTextColor(context))
            }
        }
    }

    /**
     * The rotation target is absolute and animated over 500 ms, so repeated taps swing the arrow
     * between 0 and -180 instead of adding up.
     */
    private fun rotateArrowImage(toDegree: Float) {
        binding.arrowImageView.animate().apply {
            setDuration(500)
            rotation(toDegree)
        }
    }
}

/*
 * Renders sort options in an ArrayAdapter, highlighting the option at selectedIndex with a tinted
 * marker and primary text colour while the others get secondary text. Setting selectedIndex
 * redraws every row; it starts at 0, so the first option is highlighted until a caller changes it.
 * Clicks report the position and option to onItemSelected, leaving the caller to update
 * selectedIndex.
 */
package co.belvirex.app.search.utils.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ItemSortSearchBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.models.sort.BaseSortOption

class SortSearchAdapter(
    context: Context,
    private val onItemSelected: (Int, BaseSortOption) -> Unit,
    private val items: List<BaseSortOption>
) : ArrayAdapter<BaseSortOption>(
    context,
    R.layout.item_sort_search,
    R.id.sortTitle,
    items
) {

    var selectedIndex: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled views are rebound through ItemSortSearchBinding, and both branches below set
        // the marker and the text colour so a reused view never keeps another row's styling.
        val view = convertView ?: parent.inflate(R.layout.item_sort_search)
        val binding = ItemSortSearchBinding.bind(view)

        val sortOption = items[position]

        binding.apply {

            val context = root.context
            val belvirexColors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.getThemeV2Colors()

            sortTitle.text = sortOption.sortName

            if (selectedIndex == position) {
                selectedMarker.visible()
                selectedMarker.backgroundTintList =
                    ColorStateList.valueOf(belvirexColors.brandPrimaryColor(context))
                sortTitle.setTextColor(belvirexColors.primaryTextColor(context))
            } else {
                selectedMarker.invisible()
                sortTitle.setTextColor(belvirexColors.secondaryTextColor(context))
            }

            // The listener is set again on every bind so it captures this row's current position
            // and option.
            view.setSafeOnClickListener {
                onItemSelected(position, sortOption)
            }
        }

        return view
    }
}

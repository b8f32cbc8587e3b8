/*
 * Shows one row per filter category, each backed by its own FilterAdapter that the row's view
 * holder receives on bind. The child adapters are built once from the constructor list and then
 * kept, so later data must arrive through updateCategories rather than through new adapters.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.viewholders.FilterCategoryViewHolder
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory

class FilterCategoryAdapter(
    filterCategories: List<FilterCategory>,
    private val onFilterClick: (FilterCategory, Filter) -> Unit
) : RecyclerView.Adapter<FilterCategoryViewHolder>() {

    private val filterAdapters: ArrayList<FilterAdapter> = ArrayList(filterCategories.map { category ->
        FilterAdapter(category, onFilterClick = onFilterClick)
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCategoryViewHolder {
        return FilterCategoryViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return filterAdapters.size
    }

    override fun onBindViewHolder(viewHolder: FilterCategoryViewHolder, position: Int) {
        val filterAdapter = filterAdapters[position]
        viewHolder.setupView(filterAdapter)
    }

    fun updateCategories(categories: List<FilterCategory>) {
        // Each incoming category replaces the adapter whose current category equals it, and only
        // that row is rebound; categories with no equal match are skipped, and no rows are added
        // or removed.
        categories.forEach { category ->
            val indexOfCategory = filterAdapters.indexOfFirst { filterAdapter -> filterAdapter.getFilterCategory() == category }.takeIf { it != -1 }
            indexOfCategory?.let { index ->
                filterAdapters[index].setFilterCategory(category)
                notifyItemChanged(index)
            }
        }
    }
}

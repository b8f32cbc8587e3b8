/*
 * Renders the filters of one FilterCategory as rows and passes each row click, together with that
 * category, to onFilterClick. The category and an expanded flag are mutable so a parent adapter
 * can swap in fresh data and track expansion. Neither setter notifies this adapter, so the caller
 * has to trigger the rebind.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.viewholders.FilterViewHolder
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory

class FilterAdapter(
    private var filterCategory: FilterCategory,
    private var isCategoryExpanded: Boolean = false,
    private val onFilterClick: (FilterCategory, Filter) -> Unit
) : RecyclerView.Adapter<FilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return filterCategory.filters.size
    }

    override fun onBindViewHolder(viewHolder: FilterViewHolder, position: Int) {
        val filter = filterCategory.filters[position]
        viewHolder.setupView(filter)

        val count = filter.amount
        // A null amount counts as clickable, while an amount of 0 or less clears the listener so a
        // recycled row cannot keep a previous filter's click handler.
        if (count == null || count > 0) {
            viewHolder.itemView.setSafeOnClickListener {
                onFilterClick(filterCategory, filter)
            }
        } else {
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    fun getFilterCategory() = filterCategory

    fun isCategoryExpanded() = isCategoryExpanded

    fun setCategoryExpanded(isCategoryExpanded: Boolean) {
        this.isCategoryExpanded = isCategoryExpanded
    }

    fun setFilterCategory(filterCategory: FilterCategory) {
        this.filterCategory = filterCategory
    }
}

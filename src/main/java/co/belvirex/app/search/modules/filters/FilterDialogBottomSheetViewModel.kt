/*
 * Holds the filter sheet's state: the categories shown, the query they came from and the callback
 * for an applied query. updateFilterCategories marks each filter that the incoming query already
 * selects and publishes the full list. Clicks and clearing change those same Filter objects in
 * place and publish only the categories that changed. applyFilters reads the current list back to
 * build the new query, so init must set the callback first or the result is dropped.
 */
package co.belvirex.app.search.modules.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.utilities.extensions.kotlin.orTrue

class FilterDialogBottomSheetViewModel : ViewModel() {

    private var applyFilterCallback: ((FilterQuery?) -> Unit)? = null
    private var filterDialogData: FilterDialogData? = null

    val filterCategoriesLiveData = MutableLiveData<List<FilterCategory>>()
    val updateCategoriesLiveData = MutableLiveData<List<FilterCategory>>()

    fun updateFilterCategories(filterDialogData: FilterDialogData) {
        this.filterDialogData = filterDialogData

        setPreviousSelectedFilters(
            filterDialogData.filterCategories,
            filterDialogData.filterQuery?.filterCategories?.flatMap { it.filters }.orEmpty()
        )
        filterCategoriesLiveData.postValue(filterDialogData.filterCategories)
    }

    fun onFilterClick(filterCategory: FilterCategory, filter: Filter) {
        filter.isSelected = !filter.isSelected

        // Single-select case: in a category where A is selected, clicking B sets B true and this
        // clears every filter whose tag differs, leaving only B; a null multiSelect is passed
        // through orTrue.
        if (filter.isSelected && !filterCategory.multiSelect.orTrue()) {
            filterCategory.filters.filterNot { it.tag == filter.tag }
                .onEach { it.isSelected = false }
        }
        updateCategoriesLiveData.postValue(listOf(filterCategory))
    }

    private fun setPreviousSelectedFilters(
        filterCategories: List<FilterCategory>,
        selectedFilters: List<Filter>
    ) {
        // A filter counts as previously selected when any filter in any category of the query has
        // the same title, image and tag.
        filterCategories.flatMap { it.filters }.onEach { filter ->
            filter.isSelected =
                selectedFilters.firstOrNull { selectedFilter ->
                    selectedFilter.title == filter.title && selectedFilter.image == filter.image && selectedFilter.tag == filter.tag
                } != null
        }
    }

    fun applyFilters() {
        // Categories with no filters are dropped and each remaining one is copied with only its
        // selected filters; if the stored query is null the callback receives null.
        val newCategories = filterCategoriesLiveData.value?.filter { it.filters.isNotEmpty() }
            ?.map { category ->
                category.copy().apply {
                    this.filters = category.filters.filter { it.isSelected }
                }
            }
        newCategories?.let {
            applyFilterCallback?.invoke(
                this.filterDialogData?.filterQuery?.copy(filterCategories = it)
            )
        }
    }

    fun clearFilters() {
        filterCategoriesLiveData.value?.let { filterCategories ->
            val updatedCategories = filterCategories.mapNotNull { category ->
                val updatedFilters = category.filters.mapNotNull { filter ->
                    val isFilterSelected = filter.isSelected
                    filter.isSelected = false
                    filter.takeIf { isFilterSelected }
                }
                // Only categories that had a selected filter are posted, each with all its filters
                // now unselected.
                category.takeIf { updatedFilters.isNotEmpty() }
            }
            if (updatedCategories.isNotEmpty()) {
                updateCategoriesLiveData.postValue(updatedCategories)
            }
        }
    }

    fun init(applyFilterCallback: (FilterQuery?) -> Unit) {
        this.applyFilterCallback = applyFilterCallback
    }
}

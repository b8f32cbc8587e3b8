/*
 * Converts filter categories and configured sort options from the settings model into Nosto
 * GraphQL search inputs. Sorts move in two steps: a configured SortOption becomes a
 * NostoSearchSortOption, which then becomes an InputSearchSort. toInputSearchSortList reduces the
 * current selection to a list of at most one sort, and it can leave out the default first option.
 */
package co.belvirex.app.search.modules.search.nosto

import co.belvirex.app.models.settings.integrations.search.nosto.SortOption
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchSort
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchTopLevelFilter
import co.belvirex.multiplatform.services.nosto.models.type.SearchSortOrder
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.apollographql.apollo3.api.Optional

fun FilterCategory.toInputSearchTopLevelFilter(): InputSearchTopLevelFilter {
    val field = field
    // Only the titles of selected filters are sent. With nothing selected, values is an empty
    // list, which is still marked present.
    val values = filters.filter { it.isSelected }.map { it.title }

    return InputSearchTopLevelFilter(
        field = Optional.presentIfNotNull(field),
        values = Optional.presentIfNotNull(values)
    )
}


fun SortOption.toNostoSearchSortOption(): NostoSearchSortOption? {
    return safeLet(field, order, label) { field, order, label ->
        NostoSearchSortOption(
            field = field,
            order = order,
            label = label
        )
    }
}

fun NostoSearchSortOption.toInputSearchSort(): InputSearchSort? {
    // A blank field means no sort is sent. Any order other than exactly "asc", such as "ASC", maps
    // to descending.
    return if (field == "") null else InputSearchSort(
        field = field,
        order = if (order == "asc") SearchSortOrder.asc else SearchSortOrder.desc
    )
}

fun BaseSortOption?.toInputSearchSortList(
    sendFirstSort: Boolean,
    sortOptions: List<SortOption>
): List<InputSearchSort> {
    val firstOption = sortOptions.firstOrNull()?.toNostoSearchSortOption()
    // A null selection, or one that is not a Nosto option, gives null here and so an empty list
    // below.
    val currentOption = (this as? NostoSearchSortOption)

    // If we are not supposed to send the first sort option and the current option is the first option, dont send the sort
    if (!sendFirstSort && currentOption == firstOption) {
        return emptyList()
    }

    return currentOption?.toInputSearchSort()?.let { listOf(it) }.orEmpty()
}

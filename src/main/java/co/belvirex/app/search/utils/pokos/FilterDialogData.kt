/*
 * Bundles a nullable FilterQuery with a non-null list of FilterCategory items.
 */
package co.belvirex.app.search.utils.pokos

import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

data class FilterDialogData(
    val filterQuery: FilterQuery?,
    val filterCategories: List<FilterCategory>
)

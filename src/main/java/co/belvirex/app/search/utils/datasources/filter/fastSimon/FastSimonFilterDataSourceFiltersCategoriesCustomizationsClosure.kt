/*
 * Predicate matching filter categories whose lowercased title is exactly "sizing", so "Sizing" and
 * "SIZING" also match.
 */
package co.belvirex.app.search.utils.datasources.filter.fastSimon

import co.belvirex.commondomain.settings.FilterCategory

internal object FastSimonFilterDataSourceFiltersCategoriesCustomizationsClosure : (FilterCategory) -> Boolean {
    override fun invoke(filterCategory: FilterCategory): Boolean =
        filterCategory.title.lowercase() == "sizing"
}

/*
 * Stores each call's facet category under its filter name in the caller's mutable map.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

internal class BaseAlgoliaFilterDataSourceGetFilterCategoryNameToFacetMapClosure(
    private val filterCategoryNameToFacetMap: MutableMap<String, String>)
    : (String, String) -> Unit {

    override fun invoke(facetCategory: String, filterName: String) {
        // A repeated filter name replaces the earlier category.
        filterCategoryNameToFacetMap[filterName] = facetCategory
    }
}

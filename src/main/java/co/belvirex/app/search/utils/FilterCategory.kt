/*
 * Pairs category names with facets by position; zip stops at the shorter list, so extra entries
 * are ignored.
 */
package co.belvirex.app.search.utils

fun doForEachFilterCategoryAndFacetName(
    filterCategoryNames: List<String>,
    facets: List<String>,
    action: (facetName: String, filterCategoryName: String) -> Unit
) {
    // action receives facetName first: names [A, B] and facets [x] produce only action(x, A).
    filterCategoryNames.zip(facets) { filterCategoryName, facetName ->
        action(facetName, filterCategoryName)
    }
}

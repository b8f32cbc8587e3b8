/*
 * Wraps a filter string in parentheses only when the captured facetFilter is non-blank.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

internal class BaseAlgoliaFilterDataSourceBuildFilterCategoriesQueryCollectionFilterClosure1x1(
    private val facetFilter: String,
): (CharSequence) -> CharSequence {

    override fun invoke(it: CharSequence): CharSequence {
        var collection = it
        if (facetFilter.isNotBlank()) {
            // Example: "x:1" becomes "(x:1)", while a whitespace-only facetFilter returns "x:1"
            // unchanged.
            collection = "($collection)"
        }
        return collection
    }

}

package co.belvirex.commondomain.models.search

/**
 * A tab of a multi-page search: the search index it queries ([alias] / [indexName]), its [tabName] ([name]) and
 * the facet filters applied to its searches ([facetFields] / [facetFilters]).
 */
data class MultipageSearchTab(
    val alias: String,
    val tabName: String,
    val facetFields: List<String> = emptyList()
) {
    val indexName: String
        get() = alias

    val name: String
        get() = tabName

    val facetFilters: List<String>
        get() = facetFields
}

package co.belvirex.app.models.settings.integrations.algolia

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.settings.enums.FacetFilterValue

/**
 * Algolia search: the application and search key ([key]), the indices, the filters offered on collections and
 * the multi-page search tabs.
 *
 * @property productIndexName the products index; [popularSearchIndexName] and [popularCollectionsIndexName]
 *   the query-suggestion indices; [merchandisingIndexName] the index of merchandised collections.
 * @property sortOptions the sort choices, each an index replica.
 * @property filterOptions the facets offered as filters (facet [AlgoliaFilterOption.key], shown as its label).
 * @property facetOrder a fixed order of some facets' values.
 */
class AlgoliaIntegration(
    val applicationId: String? = null,
    val productIndexName: String? = null,
    val popularSearchIndexName: String? = null,
    val popularCollectionsIndexName: String? = null,
    val merchandisingIndexName: String? = null,
    val generalSearchIndexName: String? = null,
    val sortOptions: List<AlgoliaSortOption>? = null,
    val filterOptions: List<AlgoliaFilterOption>? = null,
    val facetOrder: List<AlgoliaFacetOrder>? = null,
    val customFilters: AlgoliaCustomFilters? = null,
    val merchandisingFacet: AlgoliaMerchandisingFacet? = null,
    val multiPage: AlgoliaMultiPage? = null
) : Integration(name = "algolia") {

    /** Whether the integration has what searching needs (application, key and products index). */
    val isConfigured: Boolean
        get() = !applicationId.isNullOrBlank() && !key.isNullOrBlank() && !productIndexName.isNullOrBlank()
}

/** A sort choice: its [label] and the index replica sorted that way. */
data class AlgoliaSortOption(
    val label: String? = null,
    val indexName: String? = null
)

/** A facet offered as a filter. */
data class AlgoliaFilterOption(
    val key: String? = null,
    val label: String? = null
)

/** The order of the values of the facet [name]. */
data class AlgoliaFacetOrder(
    val name: String? = null,
    val order: List<String>? = null
)

/**
 * Filters added to queries: [popularFilters] to query suggestions, [merchandisingQueryFilters] to collection
 * queries.
 */
data class AlgoliaCustomFilters(
    val popularFilters: String? = null,
    val merchandisingQueryFilters: String? = null
)

/** The facet ([key]) that places products in collections and what it holds ([value]). */
data class AlgoliaMerchandisingFacet(
    val key: String? = null,
    val value: FacetFilterValue? = null
)

/** Multi-page search: search results in tabs, each on its own index. */
data class AlgoliaMultiPage(
    val enabled: Boolean? = null,
    val searchTabs: List<AlgoliaSearchTab> = emptyList()
)

/** A tab of a multi-page search. */
data class AlgoliaSearchTab(
    val name: String? = null,
    val indexName: String? = null,
    val facetFilters: List<String>? = null
)

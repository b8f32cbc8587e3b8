package co.belvirex.app.models.settings.integrations.beyond

import co.belvirex.commondomain.integrations.Integration

/**
 * Beyond search: the endpoints of its suggestions and search APIs and the sorts offered on collections and on
 * searches.
 */
class BeyondSearchIntegration(
    val suggestionEndpoint: String? = null,
    val searchEndpoint: String? = null,
    val sortOptions: BeyondSortOptions? = null
) : Integration(name = "beyond_search")

/** The sorts offered on collections and on searches. */
data class BeyondSortOptions(
    val collection: List<SortOption>? = null,
    val query: List<SortOption>? = null
)

/** A sort: Beyond's sort [field] and the [label] shown. */
data class SortOption(
    val field: String? = null,
    val label: String? = null
)

package co.belvirex.app.models.settings.integrations.search.nosto

import co.belvirex.commondomain.integrations.Integration

/**
 * Nosto search: the Nosto account ([storeId]), its sorts and whether the first (default) sort is sent to Nosto.
 */
class NostoSearchIntegration(
    val storeId: String? = null,
    val sendFirstSort: Boolean? = null,
    val sortOptions: List<SortOption>? = null
) : Integration(name = "nosto_search")

/** A sort: Nosto's [field], its [order] ("asc" / "desc") and the [label] shown. */
data class SortOption(
    val field: String? = null,
    val order: String? = null,
    val label: String? = null
)

package co.belvirex.app.models.settings.integrations.search

import co.belvirex.commondomain.integrations.Integration

/**
 * Fast Simon search: the store's id, its domain, the categories API's [baseUrl] and the request [source].
 *
 * @property forceFastSimonOrdering whether Fast Simon's order of products is kept over Shopify's.
 */
class FastSimonIntegration(
    val storeId: String? = null,
    val domain: String? = null,
    val baseUrl: String? = null,
    val source: String? = null,
    val forceFastSimonOrdering: Boolean? = null
) : Integration(name = "fast_simon") {

    fun shouldForceFastSimonOrdering(): Boolean = forceFastSimonOrdering ?: false
}

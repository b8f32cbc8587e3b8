/*
 * Closed set of targets a dashboard block can point to, each reducible to one source string
 * through destinationSource.
 */
package co.belvirex.app.dashboard.utils.sealeds

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.multiplatform.models.appconfig.Destination

sealed class DashboardBlockDestination {
    data class Route(val destination: Destination) : DashboardBlockDestination()
    data class Webpage(val url: String) : DashboardBlockDestination()
    data class Product(val productId: String) : DashboardBlockDestination()
    data class Collection(val collection: BelvirexCollection) : DashboardBlockDestination()
    object Static : DashboardBlockDestination()

    /**
     * The exhaustive when gives each case's key: a route string (empty if toRoute returns null),
     * the collection id, the product id or the url; Static gives an empty string.
     */
    fun destinationSource(): String {
        return when (this) {
            is Route -> DestinationProcessor(destination).toRoute() ?: ""
            is Collection -> collection.id
            is Product -> productId
            is Static -> ""
            is Webpage -> url
        }
    }
}

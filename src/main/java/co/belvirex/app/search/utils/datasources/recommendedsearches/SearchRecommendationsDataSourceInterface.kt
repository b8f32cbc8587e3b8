package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.commondomain.models.search.MultipageSearchTab

/** A provider of recommended searches: trending ones for an empty search field, popular ones for a typed term. */
interface SearchRecommendationsDataSourceInterface {

    fun isEnabled(): Boolean

    suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): ServiceRecommendations?

    suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations?
}

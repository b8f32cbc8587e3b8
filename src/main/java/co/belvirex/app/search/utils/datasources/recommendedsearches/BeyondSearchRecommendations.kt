/*
 * Supplies search recommendations from an injected BeyondService, filling in only the suggested
 * search terms. Trending recommendations are always empty. Popular ones send the term to the
 * service's suggestions call and keep each result's keyword.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.multiplatform.services.beyond.BeyondService
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse

import javax.inject.Inject

class BeyondSearchRecommendations @Inject constructor(
    private val beyondService: BeyondService?
) : SearchRecommendationsDataSourceInterface {

    /**
     * A null service gives a null safe-call result, which orFalse maps to false.
     */
    override fun isEnabled(): Boolean {
        return beyondService?.isNotNull.orFalse()
    }

    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): ServiceRecommendations {
        return ServiceRecommendations()
    }

    override suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations {
        return search(searchTerm)
    }

    /**
     * A null term is sent as an empty string, and a null suggestions result becomes an empty list.
     * Products and collections are left to the constructor defaults.
     */
    private suspend fun search(searchTerm: String? = null): ServiceRecommendations =
        ServiceRecommendations(searches = beyondService?.suggestions(searchTerm.orEmpty()).orEmpty().map { it.keyword })
}

/*
 * Contract for search recommendations: capability flags that callers check, plus suspend fetches
 * for trending and popular results, where the search tab defaults to null when omitted.
 */
package co.belvirex.app.search.utils.repositories.recommendedsearches

import co.belvirex.app.search.models.Recommendations
import co.belvirex.commondomain.models.search.MultipageSearchTab

interface SearchRecommendationsRepositoryInterface {

    val isEnabled: Boolean

    val supportsProductPreview: Boolean

    val displaysPreviewOnly: Boolean

    val disableProductSearch: Boolean

    suspend fun fetchTrendingRecommendations(
        multipageSearchTab: MultipageSearchTab? = null
    ): Recommendations?

    suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab? = null
    ): Recommendations?
}

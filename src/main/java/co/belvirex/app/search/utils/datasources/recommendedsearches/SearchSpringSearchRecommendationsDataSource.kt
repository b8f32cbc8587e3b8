/*
 * Supplies search recommendations from the SearchSpring API, reached through a service taken
 * lazily from a helper. A trending request returns only up to 6 trending query strings. A popular
 * request first fetches suggested and alternative terms for the input, then fetches up to 4
 * products for the first of those terms. Each remote call catches any exception, logs it and
 * returns null, and the public methods turn that null into an empty list, so these methods do not
 * propagate those exceptions.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.search.utils.helpers.SearchSpringHelperInterface
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

class SearchSpringSearchRecommendationsDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val searchSpringHelper: SearchSpringHelperInterface = SearchSpringHelper
) : SearchRecommendationsDataSourceInterface {

    /**
     * Read from the helper on first use rather than at construction, so creating the data source
     * does not touch the helper's service.
     */
    private val searchSpringService: SearchSpringService by lazy { searchSpringHelper.service }

    /**
     * Delegates to the companion check, which reads the SearchSpringHelper object directly rather
     * than the searchSpringHelper passed to this instance.
     */
    override fun isEnabled(): Boolean = Companion.isEnabled()

    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): ServiceRecommendations {
        return ServiceRecommendations(
            searchSuggestions = getTrendingSearches().orEmpty()
        )
    }

    override suspend fun fetchPopularRecommendations(searchTerm: String?, multipageSearchTab: MultipageSearchTab?): ServiceRecommendations {
        val searchTerms = getPopularSearches(searchTerm)
        // Picks the product query. For example, input "shirt" with suggestion "shirts" searches
        // products for "shirts". An empty list or a failed call falls back to the original input,
        // which may itself be null.
        val firstSearchTerm = searchTerms?.firstOrNull() ?: searchTerm

        // The product call runs after the term call because it uses that call's result. A failure
        // in either call leaves only its own list empty.
        return ServiceRecommendations(
            trendingProducts = getPopularProducts(firstSearchTerm).orEmpty(),
            searchSuggestions = searchTerms.orEmpty()
        )
    }

    // Get Trending Searches
    private suspend fun getTrendingSearches(): List<String>? {
        return try {
            val response = searchSpringService.getTrendingSearches(limit = "6")
            response.trending.queries.map {
                it.searchQuery
            }
        } catch (e: Exception) {
            // Logs the failure and returns null, which fetchTrendingRecommendations turns into an
            // empty suggestion list.
            logger.logError(this.TAG, e.message, e)
            null
        }
    }

    // Get Popular Searches
    private suspend fun getPopularSearches(searchTerm: String?): List<String>? {
        return try {
            val response = searchSpringService.getPopularSearchTerms(
                searchTerm = searchTerm,
                limit = "6"
            )
            // A null suggestion adds nothing, and a present one is placed first, so it is the term
            // fetchPopularRecommendations uses for products.
            val suggestedTerm = listOfNotNull(response.suggested?.text)
            val alternativeTerms = response.alternatives.map { it.text}

            suggestedTerm + alternativeTerms
        } catch (e: Exception) {
            logger.logError(this.TAG, e.message, e)
            null
        }
    }

    // Get popular products
    private suspend fun getPopularProducts(searchTerm: String?): List<String>? {
        return try {
            val response = searchSpringService.getPopularProducts(
                searchTerm = searchTerm,
                limit = 4,
            )
            // Results without a uid are skipped, so the list can be shorter than the limit of 4.
            // The rest are converted from raw ids to product ids.
            response.results.mapNotNull { it.uid?.let { rawId -> RawIdHelper.toProductId(rawId)} }
        } catch (e: Exception) {
            logger.logError(this.TAG, e.message, e)
            null
        }
    }

    companion object {
        /**
         * Returns false when the helper has no integration config or when its enabled flag is
         * null.
         */
        fun isEnabled(): Boolean = SearchSpringHelper.integration?.enabled.orFalse()
    }
}

/*
 * Runs as a suspending coroutine body that loads search recommendations into the view model. A
 * non-empty query fetches popular recommendations and an empty one fetches trending ones, and the
 * matching title resource is posted before the fetch. The results feed the view model's search,
 * collection and product preview updates. Any exception is logged rather than propagated, and the
 * loading flag is cleared afterwards in every case.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.search.R
import co.belvirex.app.search.models.Recommendations
import co.belvirex.commondomain.utils.LogHelper.TAG
import kotlinx.coroutines.CoroutineScope

internal class SearchViewModelPerformRecommendationsSearchClosure(
    private val searchQuery: String,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // If query length greater than zero, fetch popular recommendations
            // Else fetch trending searches
            try {
                val recommendations: Recommendations = (if (searchQuery.length > 0) {
                    searchRecommendationsTypeLiveData.postValue(R.string.popular_searches)
                    searchRecommendationsRepository.fetchPopularRecommendations(
                        searchQuery,
                        multiPageSearchIndex?.toMultipageSearchTab()
                    )
                } else {
                    searchRecommendationsTypeLiveData.postValue(R.string.trending_searches)
                    searchRecommendationsRepository.fetchTrendingRecommendations(
                        multiPageSearchIndex?.toMultipageSearchTab()
                    )
                }) ?: Recommendations()

                // Searches are replaced only when non-empty, which leaves the existing list
                // untouched. Collections and products are updated even when they are empty.
                if (recommendations.searches.isNotEmpty())
                    updateSearchRecommendations(recommendations.searches)

                updateCollectionsRecommendations(recommendations.collections)
                updateProductsPreview(recommendations.products)

            } catch (e: Exception) {
                logger.logError(viewModel.TAG, e.message, e)
            } finally {
                isLoadingNextPage = false
            }
        }
    }
}

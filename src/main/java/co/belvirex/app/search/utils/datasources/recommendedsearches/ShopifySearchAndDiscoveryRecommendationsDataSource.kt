package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.models.search.MultipageSearchTab
import com.shopify.buy3.Storefront
import javax.inject.Inject

/**
 * This is the Search and Discovery search data source, which uses Shopify's internal
 * search and discovery engine. This is broken into two functions, trending and popular, which
 * generically correspond to an empty string and non empty string query in the search and
 * discovery engine.
 */
class ShopifySearchAndDiscoveryRecommendationsDataSource @Inject constructor(
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val shopifyHelper: ShopifyHelperInterface,
    private val searchQueryBuilder: (String) -> Storefront.QueryRootQuery,
): SearchRecommendationsDataSourceInterface {

    override fun isEnabled(): Boolean =
        launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled

    override suspend fun fetchTrendingRecommendations(
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations? {
        // Trending is the empty-query case of the same predictive search; the tab argument is not
        // used.
        return search("")
    }

    override suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations? {
        // A null term becomes "", which gives the same result as fetchTrendingRecommendations.
        return search(searchTerm.orEmpty())
    }


    private suspend fun search(query: String): ServiceRecommendations {
        // This throws rather than returning null, even though the interface allows null, so
        // callers must check isEnabled before fetching.
        if(!isEnabled())
            throw FeatureException.InvalidSearchException("invoked search recommendations data source when it is disabled")

        val queryResponse = shopifyHelper.performQuery<Storefront.QueryRootQuery, Storefront.QueryRoot>(
            searchQueryBuilder.invoke(query)
        )

        // Products and collections are reduced to their ids as strings, and queries to their text
        // only.
        val products = queryResponse.predictiveSearch.products.map {
            it.id.toString()
        }

        val collections = queryResponse.predictiveSearch.collections.map {
            it.id.toString()
        }

        val queries = queryResponse.predictiveSearch.queries.map {
            it.text
        }

        // The argument order is products, queries, collections, which differs from the order the
        // lists are built in.
        return ServiceRecommendations(products, queries, collections)
    }
}

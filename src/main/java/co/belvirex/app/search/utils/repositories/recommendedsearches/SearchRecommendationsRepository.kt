/*
 * Fetches trending and popular search recommendations from whichever provider the application's
 * search feature supplies. It then turns the returned collection and product IDs into full objects
 * through the Shopify data sources. The provider is looked up lazily on first read and cached
 * until clearDataSource resets it, so a change of provider only takes effect after that call. The
 * capability flags are worked out on every read, from the cached provider's type and from the
 * static enabled checks of two provider classes.
 */
package co.belvirex.app.search.utils.repositories.recommendedsearches

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.models.Recommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.BeyondSearchRecommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.FastSimonSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchSpringSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.isNotNull

object SearchRecommendationsRepository : SearchRecommendationsRepositoryInterface {

    /**
     * This getter asks the search feature for a provider whenever the cached value is null, so a
     * null result is not cached and the lookup repeats on every access.
     */
    private var dataSource: SearchRecommendationsDataSourceInterface? = null
        get() {
            if (field == null) {
                field = setDataSource()
            }
            return field
        }

    /**
     * Evaluated once when the object initialises, so later changes to the Algolia indexes do not
     * change this value.
     */
    private val isNewSearchAvailable: Boolean =
        AlgoliaClientHelper.merchandisingIndex.isNotNull() || AlgoliaClientHelper.newProductSearchIndex.isNotNull()

    /**
     * False when no provider is available.
     */
    override val isEnabled: Boolean get() = dataSource?.isEnabled() ?: false

    override val supportsProductPreview: Boolean get() = dataSource is NostoSearchRecommendations ||
            dataSource is ShopifySearchAndDiscoveryRecommendationsDataSource ||
            FastSimonSearchRecommendationsDataSource.isEnabled() ||
            SearchSpringSearchRecommendationsDataSource.isEnabled() || isNewSearchAvailable

    override val displaysPreviewOnly: Boolean get() = SearchSpringSearchRecommendationsDataSource.isEnabled()

    override val disableProductSearch: Boolean get() = dataSource is BeyondSearchRecommendations

    override suspend fun fetchTrendingRecommendations(
        multipageSearchTab: MultipageSearchTab?
    ): Recommendations? {
        val recommendations = dataSource?.fetchTrendingRecommendations(
            multipageSearchTab
        )
        // Results are capped at 8 searches, 5 collections and 4 products; for example, 12
        // collection IDs give 5 raw IDs, which go to a single lookup.
        val trendingSearches = recommendations?.searches?.take(8)
        val trendingCollections = recommendations?.collectionsIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            val rawIds = ids.take(5).map { RawIdHelper.toRawCollectionId(it) }
            ShopifyCollectionsDataSource.findCollectionsByIds(rawIds)
        }
        val trendingItems = recommendations?.productsIds?.takeIf { it.isNotEmpty() }?.take(4)?.let {
            ShopifyProductsDataSource.findProductsById(it)
        }

        // Always returns a non-null object, with empty lists in place of missing data when there
        // is no provider or it returns nothing.
        return Recommendations(
            products = trendingItems ?: emptyList(),
            searches = trendingSearches ?: emptyList(),
            collections = trendingCollections ?: emptyList()
        )
    }

    override suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab?
    ): Recommendations? {
        val recommendations = dataSource?.fetchPopularRecommendations(
            searchTerm,
            multipageSearchTab
        )
        val popularSearches = recommendations?.searches?.take(8)
        val popularCollections = recommendations?.collectionsIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            val rawIds = ids.take(5).map { RawIdHelper.toRawCollectionId(it) }
            ShopifyCollectionsDataSource.findCollectionsByIds(rawIds)
        }
        // Unlike the trending path, product IDs are not capped here, so every ID the provider
        // returns is looked up.
        val popularItems = recommendations?.productsIds?.takeIf { it.isNotEmpty() }?.let {
            ShopifyProductsDataSource.findProductsById(it)
        }

        return Recommendations(
            products = popularItems ?: emptyList(),
            searches = popularSearches ?: emptyList(),
            collections = popularCollections ?: emptyList()
        )
    }

    private fun setDataSource(): SearchRecommendationsDataSourceInterface? =
        BelvirexBaseApplication.instance.searchFeature.getSearchRecommendationsDataSource()

    /**
     * Drops the cached provider so the next read of dataSource asks the search feature again.
     */
    fun clearDataSource() {
        dataSource = null
    }
}

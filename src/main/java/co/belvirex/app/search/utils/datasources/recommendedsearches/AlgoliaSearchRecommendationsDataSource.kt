/*
 * Builds Algolia multi-index queries for search recommendations and turns the combined response
 * into suggested search terms, product IDs and collection IDs. Both public fetch methods go
 * through buildMultiQuery and then searchRecommendationsFromMultiQuery. Each query is sent in one
 * multipleQueries call, and the three parsers pick their own result out of that response by index
 * name. The indexes are read from AlgoliaClientHelper on every access, so an index that is absent
 * just drops its query and leaves its list empty.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull

import com.algolia.search.model.Attribute
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.response.ResponseSearches
import com.algolia.search.model.search.Query
import com.algolia.search.client.Index

import java.util.Locale

object AlgoliaSearchRecommendationsDataSource : BaseSearchRecommendationsDataSource() {

    private var logger: LogHelperInterface = LogHelper

    /**
     * Returns the first integration that is both an AlgoliaIntegration and enabled. It is used
     * only to add custom popular filters to the collections query.
     */
    private fun getAlgoliaIntegration(): AlgoliaIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings()
            .firstOrNull { it is AlgoliaIntegration && it.enabled }
            ?.let { it as AlgoliaIntegration }
    }

    /**
     * Enablement looks only at the default popular-searches index. A tab-specific index is not
     * checked here.
     */
    override fun isEnabled(): Boolean = popularSearchesIndex.isNotNull

    private val popularSearchesIndex: Index?
        get() = AlgoliaClientHelper.newPopularSearchIndex

    private val popularCollectionsIndex: Index?
        get() = AlgoliaClientHelper.newPopularCollectionsIndex

    private val generalSearchesIndex: Index?
        get() = AlgoliaClientHelper.newProductSearchIndex

    override suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations {
        val searchMultiQuery = buildMultiQuery(searchTerm, multipageSearchTab = multipageSearchTab)
        return searchRecommendationsFromMultiQuery(searchMultiQuery, multipageSearchTab)
    }

    /**
     * Passes no search term, so the popular-search query runs with an empty query and click
     * analytics off.
     */
    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): ServiceRecommendations {
        val trendingMultiQuery = buildMultiQuery(multipageSearchTab = multipageSearchTab)
        return searchRecommendationsFromMultiQuery(trendingMultiQuery, multipageSearchTab)
    }

    private suspend fun searchRecommendationsFromMultiQuery(
        multiQuery: List<IndexQuery>,
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations {
        // Any exception is logged and turns into an empty ServiceRecommendations. A missing client
        // gives a null response, and each parser then returns an empty list.
        try {
            val response: ResponseSearches? = AlgoliaClientHelper.client?.multipleQueries(multiQuery)
            val searches = getSearchesFromMultiQuery(response, multipageSearchTab)
            val products = getProductsFromMultiQuery(response)
            val collections = getCollectionsFromMultiQuery(response)
            return ServiceRecommendations(products, searches, collections)
        } catch (error: Exception) {
            logger.logError(TAG, error.message, error)
        }
        return ServiceRecommendations()
    }

    private fun getSearchesFromMultiQuery(
        response: ResponseSearches?,
        multipageSearchTab: MultipageSearchTab?
    ): List<String> {
        // The tab's own index name takes priority over the default popular-searches index,
        // matching the index buildMultiQuery queried for that tab.
        val indexName = multipageSearchTab?.indexName ?: popularSearchesIndex?.indexName?.toString()

        // JSON string values keep their quotes when converted with toString()
        return response?.results
            ?.find { it.indexName.raw == indexName }
            ?.hitsOrNull
            ?.mapNotNull { it["query"]?.toString()?.removeSurrounding("\"") }
            .orEmpty()
    }

    /**
     * Product IDs come from each hit's "id" field, converted with toString() without stripping
     * quotes, then passed to RawIdHelper.toProductId.
     */
    private fun getProductsFromMultiQuery(response: ResponseSearches?): List<String> {
        return response?.results
            ?.find { it.indexName.toString() == generalSearchesIndex?.indexName.toString() }
            ?.hitsOrNull
            ?.map { result -> RawIdHelper.toProductId(result["id"].toString()) }
            .orEmpty()
    }

    /**
     * Collection hits use objectID with surrounding JSON quotes removed before conversion to a raw
     * collection ID.
     */
    private fun getCollectionsFromMultiQuery(response: ResponseSearches?): List<String> {
        return response?.results
            ?.find { it.indexName.raw == popularCollectionsIndex?.indexName.toString() }
            ?.hitsOrNull
            ?.map { result -> RawIdHelper.toRawCollectionId(result["objectID"].toString().removeSurrounding("\"")) }
            .orEmpty()
    }

    private fun buildQuery(
        searchTerm: String? = null,
        clickAnalytics: Boolean = false,
        hitsPerPage: Int
    ): Query {
        return Query(searchTerm).apply {
            this.clickAnalytics = clickAnalytics
            this.hitsPerPage = hitsPerPage
        }
    }

    /**
     * Only spaces are replaced before lowercasing. For example, "Summer Sale" becomes
     * "page-summer_sale".
     */
    private fun createMultiPageRuleContext(name: String): String {
        val contextName = name.replace(" ", "_").lowercase(Locale.ROOT)
        return "page-$contextName"
    }

    private fun buildMultiQuery(
        searchTerm: String? = null,
        multipageSearchTab: MultipageSearchTab?
    ): List<IndexQuery> {
        // Resolves the tab's index by name and falls back to the default popular-searches index.
        // Click analytics is on only when a search term is given, and the query asks for 8 hits.
        val popularSearchIndexQuery = (multipageSearchTab?.indexName?.let { AlgoliaClientHelper.getIndex(it) }
            ?: popularSearchesIndex)?.let { index ->
            IndexQuery(
                indexName = index.indexName,
                query = buildQuery(
                    searchTerm = searchTerm,
                    clickAnalytics = searchTerm.isNotNull,
                    hitsPerPage = 8
                ).apply {
                    // A rule context is set only when the tab has a name, so rules scoped to that
                    // page can apply.
                    multipageSearchTab?.name?.let {
                        ruleContexts = listOf(createMultiPageRuleContext(it))
                    }
                }
            )
        }

        // The product query asks for 4 hits. With a named tab it also uses the shared "all"
        // context plus the page context.
        val productIndexQuery = generalSearchesIndex?.let { index ->
            IndexQuery(
                indexName = index.indexName,
                query = buildQuery(
                    searchTerm = searchTerm,
                    clickAnalytics = false,
                    hitsPerPage = 4
                ).apply {
                    multipageSearchTab?.name?.let {
                        ruleContexts = listOf("all", createMultiPageRuleContext(it))
                    }
                    // The tab's facet filters go in as a single group, and a null list becomes an
                    // empty group.
                    multipageSearchTab?.let {
                        this.facetFilters = listOf(it.facetFilters.orEmpty())
                    }
                }
            )
        }

        // The collections query asks for 5 hits.
        val collectionsIndexQuery = popularCollectionsIndex?.let { index ->
            IndexQuery(
                indexName = index.indexName,
                query = buildQuery(
                    searchTerm = searchTerm,
                    clickAnalytics = false,
                    hitsPerPage = 5
                ).apply {
                    multipageSearchTab?.name?.let {
                        ruleContexts = listOf(createMultiPageRuleContext(it))
                    }
                    // With a tab, each hit carries only objectID and title, with highlighting and
                    // snippets off, since the parser reads only objectID.
                    multipageSearchTab?.let {
                        attributesToRetrieve = listOf("objectID", "title").map { attribute -> Attribute(attribute) }
                        attributesToHighlight = emptyList()
                        attributesToSnippet = emptyList()
                    }
                    // The filters are left unset when createCollectionFilters has nothing to add.
                    createCollectionFilters()?.let {
                        filters = it
                    }
                }
            )
        }

        // Queries for missing indexes are dropped, so the list can hold zero to three queries in a
        // fixed order.
        return listOfNotNull(popularSearchIndexQuery, productIndexQuery, collectionsIndexQuery)
    }

    private fun createCollectionFilters(): String? {
        val filters = mutableListOf<String>()
        // For isCultureKings stores, collections must be published in the app and not blocked from
        // on-site search.
        if (ShopifyStoreRepository.isCultureKings) {
            filters.add("isPublishedInApp:true AND blockOnSiteSearch:false")
        }
        getAlgoliaIntegration()?.customFilters?.popularFilters?.let { popularFilters ->
            filters.add(popularFilters)
        }
        // Conditions are joined with " AND ". With none, this returns null instead of an empty
        // filter string.
        return filters.joinToString(" AND ").ifEmpty { null }
    }

    private const val HIT_OBJECT_ID = "objectID"
    private const val HIT_TITLE = "title"
}

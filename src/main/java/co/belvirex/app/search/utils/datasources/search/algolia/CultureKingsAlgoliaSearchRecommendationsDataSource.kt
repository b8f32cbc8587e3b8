/*
 * Produces search recommendations (suggested query strings, product ids and collection ids) from
 * Algolia by sending one multi-index request and splitting the response by index name.
 * buildMultiQuery assembles up to three IndexQuery entries: popular searches (or a tab's own
 * index), general products and popular collections. Any entry whose index the helper returns as
 * null is left out. searchRecommendationsFromMultiQuery sends them through the helper's client and
 * passes the same ResponseSearches to three extractors, each taking the first result whose index
 * name matches. An exception anywhere in that path is logged and yields an empty
 * ServiceRecommendations.
 */
package co.belvirex.app.search.utils.datasources.search.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.search.utils.helpers.CultureKingsAlgoliaHelper
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper.toProductId
import co.belvirex.datamodel.helpers.RawIdHelper.toRawCollectionId
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.algolia.search.client.Index
import com.algolia.search.model.Attribute
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.response.ResponseSearches
import com.algolia.search.model.search.Query

import javax.inject.Inject

class CultureKingsAlgoliaSearchRecommendationsDataSource @Inject constructor(
    private val algoliaHelper: CultureKingsAlgoliaHelper,
    private val logHelper: LogHelperInterface
) : SearchRecommendationsDataSourceInterface {

    /**
     * Returns the first AlgoliaIntegration from settings whose enabled flag is set, skipping
     * disabled ones. A null result therefore means no enabled Algolia integration exists.
     */
    private fun getAlgoliaIntegration(): AlgoliaIntegration? {
        IntegrationHelper.getIntegrationsFromSettings().forEach {
            if (it is AlgoliaIntegration && it.enabled) {
                return it
            }
        }

        return null
    }



    /**
     * Since getAlgoliaIntegration returns only enabled integrations, the enabled check amounts to
     * one being present. Only the popular searches index is required; missing product or
     * collection indexes do not disable the source.
     */
    override fun isEnabled(): Boolean = getAlgoliaIntegration()?.enabled.orFalse() && getPopularSearchesIndex().isNotNull()

    override suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations {
        return searchRecommendationsFromMultiQuery(buildMultiQuery(searchTerm, multipageSearchTab), multipageSearchTab)
    }

    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): ServiceRecommendations {
        // Trending sends no search term, so each query is built from a null term and click
        // analytics stays off.
        return searchRecommendationsFromMultiQuery(buildMultiQuery(multipageSearchTab = multipageSearchTab), multipageSearchTab)
    }


    private suspend fun searchRecommendationsFromMultiQuery(multiQuery: List<IndexQuery>, multipageSearchTab: MultipageSearchTab?) : ServiceRecommendations{
        try {
            // With no client, responseSearches is null and each extractor falls back to an empty
            // list, so the result holds empty lists rather than failing.
            val responseSearches: ResponseSearches? = algoliaHelper.getClient()?.multipleQueries(multiQuery)
            val searches = getSearchesFromMultiQuery(responseSearches, multipageSearchTab)
            val products = getProductsFromMultiQuery(responseSearches)
            val collections = getCollectionsFromMultiQuery(responseSearches)
            return ServiceRecommendations(products = products, searches = searches, collections = collections)
        } catch (e: Exception) {
            logHelper.logError(TAG, e.message, e)
            return ServiceRecommendations()
        }
    }

    private fun getSearchesFromMultiQuery(response: ResponseSearches?, multipageSearchTab: MultipageSearchTab?) : List<String>{
        // A tab's index name takes precedence over the popular searches index, mirroring the
        // choice in buildMultiQuery. A hit's "query" value prints with its JSON quotes, so they
        // are stripped: "\"shoes\"" becomes shoes.
        val indexName = multipageSearchTab?.indexName ?: getPopularSearchesIndex()?.indexName?.toString()

        return response?.results?.firstOrNull { search ->
            search.indexName.raw == indexName
        }?.hitsOrNull?.mapNotNull { hit ->
            hit["query"]?.toString()?.removeSurrounding("\"")
        } ?: emptyList()
    }

    private fun getProductsFromMultiQuery(response: ResponseSearches?) : List<String>{
        // Each hit's "id" text is converted to a product id without stripping quotes.
        return response?.results?.firstOrNull { search ->
            search.indexName.toString() == getGeneralProductSearchesIndex()?.indexName.toString()
        }?.hitsOrNull?.map { hit ->
            hit["id"].toString().toProductId()
        }.orEmpty()
    }

    private fun getCollectionsFromMultiQuery(response: ResponseSearches?) : List<String>{
        // The objectID text has its surrounding quotes removed before conversion, e.g. "\"123\""
        // becomes 123 and is then passed to toRawCollectionId.
        return response?.results?.firstOrNull { search ->
            search.indexName.raw == getPopularCollectionsIndex()?.indexName.toString()
        }?.hitsOrNull?.map { hit ->
            hit["objectID"].toString().removeSurrounding("\"").toRawCollectionId()
        }.orEmpty()
    }

    private fun buildQuery(
        searchTerm: String? = null,
        clickAnalytics: Boolean = false,
        hitsPerPage: Int,
        filters: String? = null
    ): Query {
        // Filters are assigned only when given, so a null argument leaves the Query's own default
        // in place.
        return Query(searchTerm).also { tmpQuery ->
            tmpQuery.clickAnalytics = clickAnalytics
            tmpQuery.hitsPerPage = hitsPerPage
            filters?.let {
                tmpQuery.filters = it
            }
        }
    }

    private fun createMultiPageRuleContext(name: String): String {
        // Only spaces are replaced before lowercasing, e.g. "New Arrivals" becomes
        // "page-new_arrivals".
        return "page-${name.replace(" ", "_").lowercase()}"
    }

    private fun buildMultiQuery(
        searchTerm: String? = null,
        multipageSearchTab: MultipageSearchTab?
    ): List<IndexQuery> {
        // The tab's index name is resolved through the helper; if that yields null, the popular
        // searches index is used instead.
        val customIndex = multipageSearchTab?.indexName?.let { indexName -> algoliaHelper.getIndex(indexName) }
        return listOfNotNull(
            (customIndex ?: getPopularSearchesIndex())?.let { index ->
                IndexQuery(
                    indexName = index.indexName,
                    query = buildQuery(searchTerm, searchTerm.isNotNull(), 8).apply {
                        multipageSearchTab?.name?.let {
                            ruleContexts = listOf(createMultiPageRuleContext(it))
                        }
                    }
                )
            },
            getGeneralProductSearchesIndex()?.let { index ->
                IndexQuery(
                    indexName = index.indexName,
                    query = buildQuery(searchTerm, false, 4, "(inStock:true OR isForcedSoldOut:1 OR isStayInCollection:1) AND isPublishedInApp:true").apply {
                        // A named tab adds the "all" rule context alongside its page context.
                        // facetFilters is set whenever a tab is given, as a single group taken
                        // from the tab's facet filters or left empty when those are null.
                        multipageSearchTab?.let { tab ->
                            tab.name?.let {
                                ruleContexts = listOf("all", createMultiPageRuleContext(it))
                            }
                            facetFilters = listOf(tab.facetFilters.orEmpty())
                        }
                    }
                )
            },
            getPopularCollectionsIndex()?.let { index ->
                IndexQuery(
                    indexName = index.indexName,
                    query = buildQuery(searchTerm, false, 5).apply {
                        multipageSearchTab?.let { tab ->
                            tab.name?.let {
                                ruleContexts = listOf(createMultiPageRuleContext(it))
                            }

                            attributesToRetrieve = listOf(Attribute("objectID"), Attribute("title"))
                            attributesToHighlight = emptyList()
                            attributesToSnippet = emptyList()
                        }

                        createCollectionFilters()?.let { filters = it }
                    }
                )
            }
        )
    }



    private fun getPopularSearchesIndex(): Index? = algoliaHelper.getPopularSearchIndex()
    private fun getPopularCollectionsIndex(): Index? = algoliaHelper.getPopularCollectionIndex()
    private fun getGeneralProductSearchesIndex(): Index? = algoliaHelper.getGeneralProductSearchIndex()

    private fun createCollectionFilters(): String? {
        val filtersToApply = mutableListOf<String>()

        filtersToApply.add("isPublishedInApp:true AND blockOnSiteSearch:false")

        // A custom popular filter from the enabled integration is joined to the base filter with
        // AND, giving "isPublishedInApp:true AND blockOnSiteSearch:false AND <custom>".
        getAlgoliaIntegration()?.customFilters?.popularFilters?.let {
            filtersToApply.add(it)
        }


        return filtersToApply.joinToString(" AND ").ifEmpty { null }
    }

    companion object {
        private const val HIT_OBJECT_ID = "objectID"
        private const val HIT_TITLE = "title"
    }
}

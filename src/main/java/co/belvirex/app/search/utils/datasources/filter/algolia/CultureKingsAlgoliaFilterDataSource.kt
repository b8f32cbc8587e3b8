/*
 * Serves Algolia filter categories and product queries for the Culture Kings store, built on the
 * shared Algolia filter data source. Collection requests search the helper's custom index, taking
 * the one it already holds or looking one up. Search requests use the helper's product search
 * index. Both paths turn the response facets into filter categories. Every query shares one fixed
 * stock-and-publish filter string, and the sort map gains a "Featured" entry from the
 * integration's general search index.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.search.utils.helpers.CultureKingsAlgoliaHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.algolia.search.client.Index
import com.algolia.search.model.Attribute
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query

class CultureKingsAlgoliaFilterDataSource(
    private val cultureKingsAlgoliaHelper: CultureKingsAlgoliaHelper = CultureKingsAlgoliaHelper(),
    private val logger: LogHelperInterface = LogHelper
) : BaseAlgoliaFilterDataSource(logger) {

    /**
     * Delegates to the companion check, so callers can test enablement without an instance.
     */
    override fun isEnabled(): Boolean {
        return Companion.isEnabled()
    }

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        try {
            val query: Query
            val indexResponse: ResponseSearch
            when (filterQuery) {
                is FilterQuery.Collection -> {
                    query = buildFilterCategoriesQuery(filterQuery.collection)
                    // Use the already known custom index, otherwise look one up for the collection.
                    val customIndex = cultureKingsAlgoliaHelper.customIndex
                        ?: cultureKingsAlgoliaHelper.getCustomIndex(filterQuery.collection)

                    return fetchIndexedFilterCategories(customIndex, query)
                }

                is FilterQuery.Search -> {
                    // A missing index throws here, and the catch below turns that into an empty
                    // list instead of letting it escape.
                    val searchIndex = cultureKingsAlgoliaHelper.getProductSearchIndex()
                        ?: throw AsyncException.NullDataException(
                            "Failed to fetch filter categories: Index cannot be null"
                        )
                    query = buildSearchQuery(filterQuery)
                    indexResponse = searchIndex.search(query)

                    return getFilterCategories(indexResponse.facets)
                }
            }

        } catch (e: Exception) {
            logger.logError(TAG, "Failed to fetch Filter Categories", e)
            return emptyList()
        }
    }

    private fun buildSearchQuery(searchQuery: FilterQuery.Search): Query {
        return Query().apply {
            this.query = searchQuery.query
            // The "*" facet asks Algolia for counts on every faceted attribute, and those counts
            // become the categories.
            this.facets = setOf(Attribute("*"))
            val pageSize = 12
            this.hitsPerPage = pageSize
            // Null is enough because this class's getCollectionFilters ignores its argument.
            this.filters = getCollectionFilters(null)
            this.hitsPerPage = pageSize
            this.page = nextPageNumber
        }
    }

    override fun buildCollectionProductsQuery(filterQuery: FilterQuery.Collection): Query {
        return Query().apply {
            val filters = mutableListOf<List<String>>().apply {
                // Algolia ORs the values inside each inner list and ANDs the lists together, so
                // the collection handle becomes one extra required condition, for example
                // ["collectionHandles:sale"].
                addAll(getFacetFilters(filterQuery))
                add(listOf("collectionHandles:${filterQuery.collection.handle}"))
            }
            this.facetFilters = filters
            this.filters = getCollectionFilters(filterQuery)
            this.hitsPerPage = COLLECTION_PRODUCTS_PAGE_SIZE
            this.page = nextPageNumber
            // The same tag, such as "collection-sale", goes to both analytics and rule contexts,
            // so Algolia rules scoped to that collection apply to this query.
            val tag = "collection-${filterQuery.collection.handle}"
            this.analyticsTags = listOf(tag)
            this.ruleContexts = listOf(tag)
        }
    }

    override fun buildFilterCategoriesQuery(collection: BelvirexCollection): Query {
        return Query().apply {
            this.facets = getFilterCategoriesQueryFacets()
            // Limits facet counts to products in this collection, so the categories reflect only
            // its items.
            this.facetFilters =
                listOf(listOf("collectionHandles:${collection.handle}"))
            this.filters = getCollectionFilters(null)
        }
    }

    override suspend fun getDefaultIndex(collection: BelvirexCollection): Index {
        // Use the already known custom index, otherwise look one up for the collection.
        return cultureKingsAlgoliaHelper.customIndex
            ?: cultureKingsAlgoliaHelper.getCustomIndex(collection)
    }

    /**
     * Starts from the base map. "Featured" is added or replaced only when the integration names a
     * general search index and the client returns an index for that name.
     */
    override fun getSortIndexesMap(): Map<String, Index> {
        val sortIndexesMap: MutableMap<String, Index> =
            super.getSortIndexesMap().toMutableMap()
        integration?.generalSearchIndexName?.let { indexName ->
            val sortIndexName =
                AlgoliaClientHelper.getIndex(indexName)
            sortIndexName?.let {
                sortIndexesMap["Featured"] = it
            }
        }

        return sortIndexesMap
    }

    override val canSort: Boolean
        get() = true

    private suspend fun fetchIndexedFilterCategories(
        customIndex: Index,
        query: Query
    ): List<FilterCategory> {
        val indexResponse = customIndex.search(query)
        return getFilterCategories(indexResponse.facets)
    }

    /**
     * Returns null because the query builders here express collection membership through
     * facetFilters.
     */
    override fun getAlgoliaFacetFilter(collection: BelvirexCollection): String? {
        return null
    }

    override fun getCollectionFilters(filterQuery: FilterQuery.Collection?): String {
        // A product passes if it is in stock or either flag is 1, and it must also be published in
        // the app. The filterQuery argument is ignored.
        return "(inStock:true OR isForcedSoldOut:1 OR isStayInCollection:1) AND isPublishedInApp:true"
    }

    companion object {
        private const val COLLECTION_PRODUCTS_PAGE_SIZE = 12

        fun isEnabled(
            shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
        ): Boolean {
            // Takes the first enabled Algolia integration. orFalse turns a missing one into false,
            // and the store repository must also report Culture Kings.
            return IntegrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is AlgoliaIntegration && it.enabled }
                .let {it as? AlgoliaIntegration}
                ?.enabled.orFalse() && shopifyStoreRepository.isCultureKings
        }
    }
}

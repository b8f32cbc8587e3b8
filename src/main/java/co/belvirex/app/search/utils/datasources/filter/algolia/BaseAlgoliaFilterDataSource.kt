/*
 * Serves filter categories and paged collection products from an Algolia index, shaped by the
 * enabled Algolia integration's filter options, facet order and merchandising settings.
 * fetchFilterCategories runs one faceted search and turns the returned facet counts into
 * FilterCategory lists. fetchCollectionProductsAndRelatedCategories picks a sort or default index,
 * builds a query from the selected filters, searches, and loads the matching products through
 * ShopifyProductsDataSource. Paging state lives in lastPageResult, nextPageNumber and
 * previousFilterQuery, is shared between calls, and is reset before each new query and advanced
 * after each response. Both fetches log failures and return empty results instead of throwing.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.search.utils.doForEachFilterCategoryAndFacetName
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.settings.enums.FacetFilterValue
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.transformIfNotBlank
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.algolia.search.client.Index
import com.algolia.search.model.Attribute
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Facet
import com.algolia.search.model.search.Query

abstract class BaseAlgoliaFilterDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper
) : FilterDataSourceInterface {

    /**
     * Maps a filter option key to the facet name to query instead; when null or missing a key,
     * getFacets uses the option key itself.
     */
    protected open val facetsCustomFilter: Map<String, String>? = null

    /**
     * Latest products response; canFetchMoreProducts compares its page against its page count.
     */
    private var lastPageResult: ResponseSearch? = null
    /**
     * Zero-based page the next products query asks for: 0 after a reset, the response page plus
     * one after each search.
     */
    protected var nextPageNumber: Int? = null
    /**
     * Query of the previous products fetch, compared by equality to decide whether paging
     * continues or restarts.
     */
    private var previousFilterQuery: FilterQuery? = null

    /**
     * Asked of the helper on every access, so each use may get a new index or null.
     */
    private val productSearchIndex: Index?
        get() = algoliaClientHelper.getNewProductSearchIndex()

    protected val tagsPrefix = "tags"
    /**
     * Built once, on the first sort lookup, and reused afterwards.
     */
    private val sortIndexes: Map<String, Index> by lazy { getSortIndexesMap() }

    @get:JvmName("getEnabledIntegration")
    val integration: AlgoliaIntegration?
        get() = getIntegration()

    abstract fun isEnabled(): Boolean

    protected open fun getIntegration(): AlgoliaIntegration? {
        // Picks the first integration in settings that is an enabled Algolia one; null when there
        // is none.
        return IntegrationHelper.integrationsFromSettings.firstOrNull {
            it is AlgoliaIntegration && it.enabled
        } as AlgoliaIntegration?
    }

    override val canFetchMoreProducts: Boolean
        get() {
            // A missing response counts as page 0 of 0 pages, so this is false before any fetch;
            // after a response with page 1 of 3 pages, 1 < 3 gives true.
            return lastPageResult?.page.orZero() < lastPageResult?.nbPages.orZero()
        }

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        return try {
            // A null index throws here and is caught below, so the caller gets an empty list.
            val index = productSearchIndex
                ?: throw AsyncException.NullDataException("Failed to fetch filter categories: Index cannot be null")

            val response = when (filterQuery) {
                is FilterQuery.Collection -> {
                    val query = buildFilterCategoriesQuery(filterQuery.collection)
                    index.search(query)
                }
                is FilterQuery.Search -> {
                    index.search(
                        Query(filterQuery.query).apply {
                            // Free-text search asks for every facet, while the collection path
                            // asks only for the configured facets.
                            facets = setOf(Attribute("*"))
                            hitsPerPage = 12
                        }
                    )
                }
            }
            // Only the facet counts of this response are used; the hits are ignored.
            getFilterCategories(response.facets)
        } catch (e: Exception) {
            logger.logError(TAG, "Failed to fetch Filter Categories", e)
            emptyList()
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        return try {
            // An unknown or absent sort name falls back to the collection's default index.
            val index = filterQuery.sortOption?.sortName?.let { sortIndexes[it] }
                ?: getDefaultIndex(filterQuery.collection)

            // Runs before the query is built because buildCollectionProductsQuery reads
            // nextPageNumber; a changed query or a first-page request restarts at page 0,
            // otherwise the page after the last response is fetched.
            if (filterQuery != previousFilterQuery || !fetchNextPage) {
                nextPageNumber = 0
                previousFilterQuery = filterQuery
            }
            val query = buildCollectionProductsQuery(filterQuery)

            val response = index.search(query)
            // Also updates lastPageResult and nextPageNumber as a side effect.
            val productIdList = handleFilteredProductsResponse(response)
            val products = ShopifyProductsDataSource.findProductsById(productIdList, true)
            ProductsAndRelatedCategories(products)
        } catch (e: Exception) {
            logger.logError(TAG, "Failed to fetch collection products", e)
            ProductsAndRelatedCategories()
        }
    }

    /**
     * Returns a collection filters string
     */
    open fun getCollectionFilters(filterQuery: FilterQuery.Collection? = null): String = ""

    private fun getFilterCategoryNames(): List<String> {
        // Options without a label are skipped; no integration gives an empty list.
        return getIntegration()?.filterOptions?.mapNotNull { it.label } ?: listOf()
    }

    protected open suspend fun getDefaultIndex(collection: BelvirexCollection): Index {
        return productSearchIndex
            ?: throw AsyncException.NullDataException("Failed to fetch filter categories: Index cannot be null")
    }

    protected open fun getFilterCategoriesQueryFacets(): Set<Attribute> {
        return getFacets().map { Attribute(it) }.toSet()
    }

    protected open fun getFilterCategories(facetFilters: Map<Attribute, List<Facet>>): List<FilterCategory> {
        val filterCategories = mutableListOf<FilterCategory>()
        val filterCategoryNames = getFilterCategoryNames()
        val facets = getFacets()
        doForEachFilterCategoryAndFacetName(filterCategoryNames, facets) { facetCategory, filterCategoryName ->
            val filterCategory = getFilterCategoryValues(
                facetCategory = facetCategory,
                facetFilters = facetFilters,
                filterCategoryName = filterCategoryName,
                filterCategories = filterCategories
            )
            // Categories with no facet values in the response are left out.
            if (filterCategory.isNotEmpty()) {
                filterCategories.add(
                    FilterCategory(
                        title = filterCategoryName,
                        filters = filterCategory
                    )
                )
            }
        }
        return filterCategories
    }

    protected open fun getFilterCategoryValues(
        facetCategory: String,
        facetFilters: Map<Attribute, List<Facet>>,
        filterCategoryName: String,
        filterCategories: MutableList<FilterCategory>
    ): List<Filter> {
        // A facet absent from the response yields no values, so its category is dropped by
        // getFilterCategories.
        val facetValues = facetFilters[Attribute(facetCategory)] ?: emptyList()
        // Facets named in the integration's facet order come first, in that order; the rest follow
        val filterCategory = getIntegration()
            ?.facetOrder
            ?.firstOrNull { it.name == facetCategory }
            ?.order
            ?.mapIndexed { index, value -> value to index }
            ?.toMap()
            ?.let { orderedValueMap ->
                facetValues
                    .partition { orderedValueMap[it.value] == null }
                    .let { (unorderedFacets, orderedFacets) ->
                        orderedFacets.sortedBy { orderedValueMap[it.value] } +
                                unorderedFacets.sortedBy { it.value }
                    }
            }
            ?: facetValues.sortedBy { it.value }
        // With facet order [L, S] and values XS, M, S, L the result is L, S, M, XS; each facet
        // value is passed as the first and third Filter argument, with its count last.
        return filterCategory
            .map { Filter(it.value, null, it.value, it.count) }
    }

    /**
     * Builds Algolia facetFilters, where the outer list is ANDed and each inner list is ORed: the
     * collection facet comes first, then one group per selected category.
     */
    protected open fun getFacetFilters(filterQuery: FilterQuery.Collection): List<List<String>> {
        return mutableListOf(
            getAlgoliaFacetFilter(filterQuery.collection)
                ?.let(::listOf)
        )
            .apply {
                // Translates selected category titles back to the facet names they were built
                // from.
                val filterCategoryNameToFacetMap = getFilterCategoryNameToFacetMap()
                filterQuery.filterCategories?.forEach { filterCategory ->
                    val facetName = filterCategoryNameToFacetMap[filterCategory.title].orEmpty()
                    // Categories with no selection add no group, and neither do facets whose name
                    // starts with the tags prefix.
                    if (filterCategory.filters.isNotEmpty() && facetName.startsWith(tagsPrefix).orFalse().not()) {
                        add(getSelectedFilterOptions(filterCategory, facetName))
                    }
                }
            }
            .filterNotNull()
    }

    protected open fun getSelectedFilterOptions(
        filterCategory: FilterCategory,
        facetName: String,
    ): List<String> {
        // For facet color with filters Red and Blue this gives [color:Red, color:Blue], one OR
        // group.
        return filterCategory.filters.map { facetName + ":" + it.title }
    }

    protected open fun getFacets(): List<String> {
        // A custom facet name replaces the option key when one is mapped; null results are
        // dropped.
        return getIntegration()?.filterOptions?.mapNotNull { facetsCustomFilter?.get(it.key) ?: it.key }.orEmpty()
    }

    /**
     * Reverse lookup from category title to facet name, built from the same names and facets that
     * getFilterCategories pairs.
     */
    protected fun getFilterCategoryNameToFacetMap(): MutableMap<String, String> {
        val filterCategoryNameToFacetMap: MutableMap<String, String> = mutableMapOf()
        doForEachFilterCategoryAndFacetName(
            filterCategoryNames = getFilterCategoryNames(),
            facets = getFacets()
        ) { facetCategory, filterCategoryName ->
            filterCategoryNameToFacetMap[filterCategoryName] = facetCategory
        }
        return filterCategoryNameToFacetMap
    }

    protected open fun buildCollectionProductsQuery(filterQuery: FilterQuery.Collection): Query {
        return Query().apply {
            facetFilters = getFacetFilters(filterQuery = filterQuery)
            // When merchandising query filters are configured they become the query's filters
            // string.
            getIntegration()?.customFilters?.merchandisingQueryFilters?.let { filters = it }
            hitsPerPage = 12
            // Must already be set by the fetch method; each call requests 12 hits from this page.
            page = nextPageNumber
            // The collection handle is sent as the rule context, so rules tied to that context can
            // apply.
            ruleContexts = listOf(filterQuery.collection.handle)
        }
    }

    protected open fun buildFilterCategoriesQuery(collection: BelvirexCollection): Query {

        return Query().apply {
            facets = getFilterCategoriesQueryFacets()
            // A null collection facet filter becomes an empty string here.
            val collectionFacetFilter = getAlgoliaFacetFilter(collection).orEmpty()
            // Called without a query; a non-blank result is combined with the collection facet
            // filter using AND.
            val collectionFiltersTransformed = getCollectionFilters()
                .transformIfNotBlank { "$collectionFacetFilter AND $it" }

            facetFilters = listOf(
                collectionFacetFilter
                    .let(::listOf)
            )
            filters = collectionFiltersTransformed.toString()
        }
    }

    protected fun handleFilteredProductsResponse(response: ResponseSearch): List<String> {
        // Keeps the response for canFetchMoreProducts and moves paging on, so a response for page
        // 0 sets nextPageNumber to 1.
        lastPageResult = response
        nextPageNumber = response.page.orZero() + 1
        // Each hit's id field is converted with RawIdHelper.toProductId; no hits give an empty
        // list.
        return response.hitsOrNull
            ?.map { objectID -> RawIdHelper.toProductId(objectID["id"].toString()) }
            .orEmpty()
    }

    protected open fun getAlgoliaFacetFilter(collection: BelvirexCollection): String? {
        val merchandisingFacet = getIntegration()?.merchandisingFacet
        // When the merchandising facet is keyed to the collection handle, a key handle and
        // collection summer give handle:summer; otherwise the filter matches collection_ids
        // against the collection id.
        return if (merchandisingFacet != null && merchandisingFacet.value == FacetFilterValue.COLLECTION_HANDLE) {
            "${merchandisingFacet.key}:${collection.handle}"
        } else {
            "collection_ids:${collection.id}"
        }
    }

    protected open fun getSortIndexesMap(): Map<String, Index> {
        return algoliaClientHelper.getSortIndexesMap()
    }

}

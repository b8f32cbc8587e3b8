package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.algolia.search.client.Index
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.shopify.buy3.Storefront
import kotlinx.serialization.json.JsonPrimitive

/**
 * Sorted collection pages from Algolia: each sort option is an index replica ([sortIndexesMap], by
 * label, filled by [setup] from the integration's sort options; subclasses may add their own
 * first). The products found (Algolia hits holding the Shopify product id in "id") are fetched from
 * Shopify in the order Algolia returned them. Pages are counted from 0, as Algolia does.
 */
abstract class BaseAlgoliaCollectionSortDataSource(
    protected val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper,
    protected val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource
) : CollectionSortDataSourceInterface {

    /** The index of each sort option, by label, in the order they are offered. */
    protected val sortIndexesMap: MutableMap<String, Index> = linkedMapOf()

    /**
     * The page last asked for or answered, counted from 0. pageCount is 0 until an answer gives
     * the number of pages.
     */
    private var currentPage = 0
    private var pageCount = 0

    /**
     * For example, with nbPages 3 and page 1 there is more (2 < 3); on page 2 there is not.
     */
    override val canFetchMoreProducts: Boolean
        get() = currentPage + 1 < pageCount

    /** Adds the integration's sort options (those not added already). */
    fun setup() {
        // A null map (integration off) adds nothing. A label a subclass added first keeps its own
        // index.
        algoliaClientHelper.getSortIndexesMap()?.forEach { (label, index) ->
            if (label !in sortIndexesMap) sortIndexesMap[label] = index
        }
    }

    /** The query of a page ([pageNumber], from 0) of [collection] sorted by [sortOption]. */
    open fun getQuery(collection: BelvirexCollection, pageNumber: Int, sortOption: BaseSortOption?): Query =
        Query().apply {
            hitsPerPage = DEFAULT_HITS_PER_PAGE
            page = pageNumber
            // In Algolia's facetFilters the inner list is ORed and the outer one ANDed. This
            // single filter keeps only hits whose collection_ids hold the collection's raw id.
            facetFilters = listOf(listOf("collection_ids:${RawIdHelper.toRawCollectionId(collection.id)}"))
        }

    /** The sort options offered, one per index. */
    fun getSortOptions(): List<BaseSortOption> =
        sortIndexesMap.map { (label, index) -> AlgoliaCollectionSortOption(label, index.indexName.raw) }

    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> = getSortOptions()

    /** The page to ask for: the next one when [fetchNextPage], else the first (the paging starts over). */
    fun getPageNumber(fetchNextPage: Boolean): Int {
        // Starting over clears pageCount, so canFetchMoreProducts stays false until the new answer
        // arrives.
        currentPage = if (fetchNextPage) currentPage + 1 else 0
        if (!fetchNextPage) pageCount = 0
        return currentPage
    }

    /** The index sorted by [sortOption]; the products index when there is no such sort. */
    fun getIndex(sortOption: BaseSortOption?): Index? =
        sortOption?.sortName?.let { sortIndexesMap[it] } ?: algoliaClientHelper.getNewProductSearchIndex()

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sort: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        val query = getQuery(collection, getPageNumber(fetchNextPage), sort)
        // Null when the integration is off, because neither the sort's replica nor the products
        // index exists.
        val index = getIndex(sort) ?: throw AsyncException.FetchFailedException("Failed to fetch sorted products: index cannot be null")
        return handleAlgoliaResponseAndFetchProducts(index.search(query))
    }

    override fun resetSearch() {
        currentPage = 0
        pageCount = 0
    }

    /** Records the paging of [response] and fetches its products from Shopify, in Algolia's order. */
    protected suspend fun handleAlgoliaResponseAndFetchProducts(response: ResponseSearch): MutableList<Storefront.Product> {
        pageCount = response.nbPagesOrNull ?: 0
        // The page Algolia answered replaces the local counter, so later next-page requests follow
        // Algolia's numbering.
        response.pageOrNull?.let { currentPage = it }
        // Hits without a non-blank "id" are skipped. Raw ids become gids so they can match
        // Product.id. A product hit twice is kept once.
        val productIds = response.hitsOrNull.orEmpty().mapNotNull { hit ->
            val id = (hit["id"] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            if (id.startsWith("gid://")) id else RawIdHelper.toProductId(id)
        }.distinct()
        if (productIds.isEmpty()) return mutableListOf()
        // true asks for every image of each product.
        val products = productsDataSource.findProductsById(productIds, true)
        val order = productIds.withIndex().associate { (position, id) -> id to position }
        // Sorting by hit position keeps Algolia's order whatever order the data source answers in.
        // Products whose id is not among the hits go last, since sortedBy is stable.
        return products.sortedBy { order[it.id?.toString()] ?: Int.MAX_VALUE }.toMutableList()
    }

    protected companion object {
        const val DEFAULT_HITS_PER_PAGE = 20
    }
}

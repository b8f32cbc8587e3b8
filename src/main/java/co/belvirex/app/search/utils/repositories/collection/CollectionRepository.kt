/*
 * Loads collections through the Shopify collections source and pages their products through the
 * search feature's filter source or sort source. fetchCollectionProducts picks a source per query,
 * remembers the query, and sets a last-page flag from that source's canFetchMoreProducts.
 * Repeating a query after its last page returns an empty result without calling any source.
 * resetRequests clears the flag and the sort source's search state, and runs at construction.
 */
package co.belvirex.app.search.utils.repositories.collection

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.modules.search.beyond.BeyondSearchFilterDataSource
import co.belvirex.app.search.modules.search.beyond.BeyondSortDataSource
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.BaseAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.fastSimon.FastSimonFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.searchspring.SearchSpringFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource
import co.belvirex.app.search.utils.datasources.sort.FastSimonSortDataSource
import co.belvirex.app.search.utils.datasources.sort.SearchSpringSortDataSource
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.algolia.BaseAlgoliaCollectionSortDataSource
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.utils.LogHelper
import com.shopify.buy3.Storefront

class CollectionRepository(
    belvirexBaseApplication: BelvirexBaseApplication,
    private val shopifyCollectionsDataSource: CollectionsDataSourceInterface,
) : CollectionRepositoryInterface {

    /**
     * The previous query, compared with == against the next one to detect repeats. resetRequests
     * does not clear it, but a repeat only short-circuits while hasReachedLastPage is true.
     */
    private var currentFilterQuery: FilterQuery? = null
    private var hasReachedLastPage = false

    /**
     * The filter and sort sources are read from the search feature's repositories once, at
     * construction, and this class never reassigns these vars.
     */
    private var filterRepository: FilterRepositoryInterface = belvirexBaseApplication.searchFeature.getFilterRepository()
    private var filterDataSource: FilterDataSourceInterface = filterRepository.dataSource
    private var sortRepository: SortRepositoryInterface = belvirexBaseApplication.searchFeature.getSortRepository()
    private var sortDataSource: CollectionSortDataSourceInterface = sortRepository.dataSource

    /**
     * Runs resetRequests so the sort source's search state is reset before the first fetch.
     */
    init {
        resetRequests()
    }

    override suspend fun fetchCollectionById(collectionId: String): BelvirexCollection? {
        return shopifyCollectionsDataSource.findCollectionById(collectionId)
    }

    override suspend fun fetchCollectionByHandle(collectionHandle: String): BelvirexCollection? {
        return shopifyCollectionsDataSource.findCollectionByHandle(collectionHandle)
    }

    override suspend fun fetchCollectionProducts(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean,
    ): ProductsAndRelatedCategories {
        // Example: once a page of query Q leaves canFetchMoreProducts false, asking for Q again
        // returns an empty ProductsAndRelatedCategories with no source call.
        return if (currentFilterQuery == filterQuery && hasReachedLastPage) {
            currentFilterQuery = filterQuery
            ProductsAndRelatedCategories()
        } else if (filterQuery.hasFilters || filterDataSource.canSort) {
            fetchFilteredProducts(filterQuery, fetchNextPage).also {
                currentFilterQuery = filterQuery
            }
        } else {
            fetchSortedProducts(filterQuery, fetchNextPage).also {
                currentFilterQuery = filterQuery
            }.let {
                ProductsAndRelatedCategories(products = it)
            }
        }
    }

    override fun hasReachedLastPage(): Boolean {
        return hasReachedLastPage
    }

    override val canSortAndFilter: Boolean
        get() {
            // True only when the filter source can sort and both sources come from the same
            // provider, matching one of six class pairs. A mixed pair, such as Algolia sort with
            // Fast Simon filter, gives false.
            val canSort = filterDataSource.canSort
            val canSortNosto = sortDataSource is NostoSortDataSource && filterDataSource is NostoSearchFilterDataSource
            val canSortBeyond = sortDataSource is BeyondSortDataSource && filterDataSource is BeyondSearchFilterDataSource
            val canSortAlgolia = sortDataSource is BaseAlgoliaCollectionSortDataSource && filterDataSource is BaseAlgoliaFilterDataSource
            val canSortFastSimon = sortDataSource is FastSimonSortDataSource && filterDataSource is FastSimonFilterDataSource
            val canSortSearchSpring = sortDataSource is SearchSpringSortDataSource && filterDataSource is SearchSpringFilterDataSource
            val canSortShopify = sortDataSource is ShopifyCollectionSortDataSource && filterDataSource is ShopifySearchAndDiscoveryFilterDataSource

            return canSort && (canSortNosto || canSortBeyond || canSortAlgolia || canSortFastSimon || canSortSearchSpring || canSortShopify)
        }

    /**
     * Clearing the flag lets a repeated query reach a source again. currentFilterQuery is left as
     * it is.
     */
    override fun resetRequests() {
        hasReachedLastPage = false
        sortDataSource.resetSearch()
    }

    private suspend fun fetchFilteredProducts(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean,
    ): ProductsAndRelatedCategories {
        return try {
            filterDataSource.fetchCollectionProductsAndRelatedCategories(filterQuery, fetchNextPage)
        } catch (e: Exception) {
            with(LogHelper) {
                logError(this@CollectionRepository.TAG, "Failed to fetch filtered products for collection", e)
            }
            ProductsAndRelatedCategories()
        }.also {
            hasReachedLastPage = !filterDataSource.canFetchMoreProducts
        }
    }

    private suspend fun fetchSortedProducts(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean,
    ): List<Storefront.Product> {
        // Unlike the filter path, this call has no catch, so sort-source exceptions reach the
        // caller and leave hasReachedLastPage unchanged. Null filter categories become an empty
        // list.
        return sortDataSource.fetchCollection(
            collection = filterQuery.collection,
            fetchNextPage = fetchNextPage,
            sort = filterQuery.sortOption,
            filters = filterQuery.filterCategories.orEmpty(),
        ).also {
            hasReachedLastPage = !sortDataSource.canFetchMoreProducts
        }
    }
}

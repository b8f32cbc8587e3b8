/*
 * Serves filter categories and paged collection products from the Shopify Storefront API when the
 * native search filtering flag is on. Callers' filter categories become Shopify product filters,
 * which go to one of three injected query builders; shopifyHelper runs the query. Returned
 * list-type filters become FilterCategory objects, with selection carried over from the incoming
 * query. Collection product paging keeps one mutable cursor: a first-page fetch clears it, and
 * each fetch stores the cursor for the following page, so next-page calls must follow a first-page
 * call for the same collection.
 */
package co.belvirex.app.search.utils.datasources.filter.shopify

import co.belvirex.app.search.models.sort.ShopifyProductCollectionSortOption
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import javax.inject.Inject

class ShopifySearchAndDiscoveryFilterDataSource @Inject constructor(
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val logger: LogHelperInterface,
    private val shopifyHelper: ShopifyHelperInterface,
    private val rawIdHelper: RawIdHelperInterface,
    belvirexConfigurationInterface: BelvirexConfigurationInterface,
    private val productQueryBuilder: (
        collectionId: ID,
        pageSize: Int,
        cursor: String?,
        collectionSort: Storefront.ProductCollectionSortKeys,
        reverse: Boolean,
        productFilters: ImmutableList<Storefront.ProductFilter>
    ) -> Storefront.QueryRootQuery,
    private val collectionFilterQueryBuilder: (
        collectionId: String,
        productFilters: ImmutableList<Storefront.ProductFilter>
    ) -> Storefront.QueryRootQuery,
    private val searchFilterQueryBuilder: (
        query: String?,
        productFilters: ImmutableList<Storefront.ProductFilter>?,
        includeSoldOutProducts: Boolean
    ) -> Storefront.QueryRootQuery,
    // Defaults to the theme's setting for displaying sold out products.
    private val includeFiltersForSoldOutProducts: Boolean = belvirexConfigurationInterface.themeOptions?.displaySoldOutProducts.orFalse(),
): FilterDataSourceInterface {

    companion object {
        /**
         * Number of products requested per collection page.
         */
        const val PAGE_SIZE = 8
    }

    /**
     * Paging state shared by every collection fetch on this instance; null means the next query
     * starts at the first page.
     */
    private var cursor: String? = null

    override val canSort: Boolean
        get() = true

    /**
     * Becomes false once a fetch reports no further page, because the cursor is then set back to
     * null.
     */
    override val canFetchMoreProducts: Boolean
        get() = !cursor.isNullOrBlank()

    /*
    * FETCH FILTERS
    * */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        // This check sits outside the try, so the caller receives this exception itself rather
        // than FetchFailedException.
        if (!isEnabled()) throw FeatureException.InvalidSearchException("invoked shopify search data source when it is disabled")

        return try{
            when (filterQuery){
                is FilterQuery.Search -> fetchSearchFilters(filterQuery)
                is FilterQuery.Collection -> fetchCollectionFilters(filterQuery)
                // add support for other filter queries here
            }
        }catch (e: Exception){
            // Any failure inside the try is logged here and rethrown as a generic
            // FetchFailedException, so callers never see the original exception type.
            logger.logError(with(LogHelper) { this@ShopifySearchAndDiscoveryFilterDataSource.TAG }, e.message, e)
            throw AsyncException.FetchFailedException("Error fetching products")
        }
    }

    /*
    * COLLECTION
    * */

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        if (!isEnabled()) throw FeatureException.InvalidSearchException("invoked shopify search data source when it is disabled")
        // A next-page request with no stored cursor returns an empty result without sending a
        // query.
        if(fetchNextPage && !canFetchMoreProducts) return ProductsAndRelatedCategories()

        // reset cursor when fetching for a new collection
        if (!fetchNextPage) cursor = null
        // A sort option of any other type falls back to RELEVANCE with reverse false.
        val sortOption = filterQuery.sortOption as? ShopifyProductCollectionSortOption
        val query = productQueryBuilder(
            ID(rawIdHelper.toCollectionId(filterQuery.collection.id)),
            PAGE_SIZE,
            cursor,
            sortOption?.sortKey ?: Storefront.ProductCollectionSortKeys.RELEVANCE,
            sortOption?.isReverse.orFalse(),
            filterQuery.filterCategories?.flatMap { it.toShopifyFilters() }?.toPersistentList() ?: persistentListOf()
        )

        val data = shopifyHelper.performQuery(query)

        // remember the cursor for the next page
        var nextCursor: String? = null
        val collection = data.node as? Storefront.Collection
        // The cursor is only kept when Shopify reports another page. For example, a page of 8
        // edges with hasNextPage true stores the 8th edge's cursor, while hasNextPage false leaves
        // it null.
        if (collection?.products?.pageInfo?.hasNextPage.orFalse() && collection != null) {
            nextCursor = collection.products?.edges?.last()?.cursor
        }
        // This assignment always overwrites the previous cursor, so a failed lookup of the
        // collection node also ends paging.
        cursor = nextCursor

        // get products
        val products = collection?.products?.edges?.mapNotNull {
            // Edges without a product node are dropped.
            it.node
        } ?: emptyList<Storefront.Product>()

        return ProductsAndRelatedCategories(
            products = products
        )
    }

    private suspend fun fetchCollectionFilters(
        filterQuery: FilterQuery.Collection,
    ): List<FilterCategory> {
        // Unlike the product query, the collection id goes in as a plain string, and missing
        // filter categories become an empty list.
        val query = collectionFilterQueryBuilder(
            rawIdHelper.toCollectionId(filterQuery.collection.id),
            filterQuery.filterCategories?.flatMap {
                it.toShopifyFilters()
            }?.toPersistentList() ?: persistentListOf()
        )
        val data = shopifyHelper.performQuery(query)
        return data.collection.products.filters.mapNotNull { toFilterCategory(it, filterQuery) }
    }

    /*
    * SEARCH
    * */

    private suspend fun fetchSearchFilters(
        filterQuery: FilterQuery.Search,
    ): List<FilterCategory> {
        // When there are no filter categories, the search builder gets null rather than an empty
        // list, together with the sold-out setting taken from the constructor.
        val query = searchFilterQueryBuilder(
            filterQuery.query,
            filterQuery.filterCategories?.flatMap {
                it.toShopifyFilters()
            }?.toPersistentList(),
            includeFiltersForSoldOutProducts
        )
        val data = shopifyHelper.performQuery(query)
        return data.search.productFilters.mapNotNull { toFilterCategory(it, filterQuery) }
    }

    private fun toFilterCategory(
        shopifyProductFilter: Storefront.Filter,
        filterQuery: FilterQuery,
    ): FilterCategory? {

        // Only LIST filters are converted. Any other type returns null here and is removed by the
        // mapNotNull calls that use this method.
        if(shopifyProductFilter.type != Storefront.FilterType.LIST) return null

        return FilterCategory(
            shopifyProductFilter.label,
            shopifyProductFilter.values.map {
                // the shopify products filters does not return the selected status of the filters
                // so we track if the filter is selected from the previous filters on the filter query
                val isFilterSelected = filterQuery.filterCategories
                    ?.flatMap { it.filters }
                    ?.find { filter -> filter.collectionId == it.id }
                    ?.isSelected.orFalse()
                // Selection is found by matching the previous filter's collectionId to this
                // value's Shopify id. For example, a prior filter with collectionId equal to this
                // value's id and isSelected true makes this value selected, and no match means
                // false.
                Filter(
                    it.label,
                    null,
                    it.input, // json filter as a string you pass into query to use this filter
                    it.count,
                    isSelected = isFilterSelected,
                    collectionId = it.id
                )
            }
        )
    }

    /**
     * The flag is read on each call, so a change to it takes effect on the next public call.
     */
    fun isEnabled() = launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled()
}

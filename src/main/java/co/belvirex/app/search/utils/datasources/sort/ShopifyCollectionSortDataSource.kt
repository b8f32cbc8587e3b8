/*
 * Loads a collection's products page by page through the injected query builder and Shopify
 * helper, keeping the next page's cursor in the instance between calls. A first-page call
 * (fetchNextPage false) clears the cursor, later calls continue from it, and resetSearch clears it
 * too, so a first-page call must come before next pages return anything. It also supplies the sort
 * options for collections and searches, with titles read from string resources.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.search.models.sort.ShopifyProductCollectionSortOption
import co.belvirex.app.search.models.sort.ShopifySearchSortOption
import co.belvirex.app.search.utils.datasources.filter.shopify.toShopifyFilters
import co.belvirex.app.search.utils.enums.ShopifyProductSortOptionType
import co.belvirex.app.search.utils.enums.ShopifySearchSortOptionType
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import javax.inject.Inject

/**
 * Sorts a collection's products with the Storefront API itself (`collection.products(sortKey, reverse)`), page by page
 * (cursor paging). With Shopify's native search filtering on, the selected filters go along as `productFilters`.
 */
class ShopifyCollectionSortDataSource @Inject constructor(
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val shopifyHelper: ShopifyHelperInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val rawIdHelper: RawIdHelperInterface,
    private val collectionQueryBuilder: (
        collectionId: ID,
        pageSize: Int,
        cursor: String?,
        collectionSort: Storefront.ProductCollectionSortKeys,
        reverse: Boolean,
        productFilters: ImmutableList<Storefront.ProductFilter>
    ) -> Storefront.QueryRootQuery,
) : CollectionSortDataSourceInterface {

    private var cursor: String? = null

    /**
     * True only while a non-blank cursor is held, that is, after a page that reported hasNextPage.
     */
    override val canFetchMoreProducts: Boolean
        get() = !cursor.isNullOrBlank()

    /**
     * Only a FilterQuery.Collection gets collection sort options; any other query, including null,
     * gets the search options.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> =
        when (filterQuery) {
            is FilterQuery.Collection -> ShopifyProductSortOptionType.entries.map {
                ShopifyProductCollectionSortOption(resourceRepository.getString(it.title), it.sortKey, it.isReverse)
            }
            // a search (the product list asks for a search's options before its query is set)
            else -> ShopifySearchSortOptionType.entries.map {
                ShopifySearchSortOption(resourceRepository.getString(it.title), it.sortKey, it.isReverse)
            }
        }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sort: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        if (!fetchNextPage) {
            cursor = null
        } else if (!canFetchMoreProducts) {
            // A next-page request with no cursor returns nothing without sending a query.
            return emptyList()
        }

        // Any other sort option type, or none, falls back to COLLECTION_DEFAULT, not reversed.
        val sortOption = sort as? ShopifyProductCollectionSortOption
        // With the flag off no filters are sent, whatever the caller selected, and the builder
        // omits the argument.
        val productFilters = if (launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled()) {
            filters.orEmpty().flatMap { it.toShopifyFilters() }.toPersistentList()
        } else {
            persistentListOf()
        }
        // The collection id is turned into a Storefront collection id by rawIdHelper and wrapped
        // in ID for `node(id)`.
        val query = collectionQueryBuilder(
            ID(rawIdHelper.toCollectionId(collection.id)),
            productLimit,
            cursor,
            sortOption?.sortKey ?: Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT,
            sortOption?.isReverse.orFalse(),
            productFilters
        )

        val data: Storefront.QueryRoot = shopifyHelper.performQuery(query)
        // A missing node, or one that is not a Collection, yields null products, which clears the
        // cursor and returns an empty list.
        val products = (data.node as? Storefront.Collection)?.products

        // Example: a 20-product page with hasNextPage true stores the cursor of its 20th edge,
        // which the next call sends as `after`; a final page stores null.
        cursor = if (products?.pageInfo?.hasNextPage.orFalse()) products?.edges?.lastOrNull()?.cursor else null

        // Edges without a node are skipped.
        return products?.edges?.mapNotNull { it.node }.orEmpty()
    }

    override fun resetSearch() {
        cursor = null
    }
}

/*
 * Sorts and pages collection products through SearchSpring, then loads the matching products from
 * Shopify. getSortOptions runs a search that returns no results and only reads the sort options
 * from it, then stores them on the shared helper. fetchCollection keeps a page counter across
 * calls and queries SearchSpring with the integration filter, background filters built from the
 * collection, and the chosen sort. It then turns the result uids into product ids and loads those
 * products with price ranges. canFetchMoreProducts reports whether the last response showed more
 * pages.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.search.utils.helpers.SearchSpringHelperInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.shopify.buy3.Storefront

class SearchSpringSortDataSource(
    private val searchSpringHelper: SearchSpringHelperInterface = SearchSpringHelper,
    private val shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val logger: LogHelperInterface = LogHelper,
) : CollectionSortDataSourceInterface {
    /**
     * Set by every fetchCollection call from the response pagination; false before the first fetch
     * and whenever pagination is absent.
     */
    private var canFetchMoreResults = false
    /**
     * A page counter that starts at 1; a fresh fetch resets it and each next-page fetch advances
     * it by one.
     */
    private var currentPage = 1

    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        // Only a Search filter query carries a term; any other type, or null, searches with a null
        // term.
        val query = (filterQuery as? FilterQuery.Search)?.query

        // A limit of 0 requests no results, since only the sorting block of the response is used.
        val searchSpringResponse = searchSpringHelper.service
            .searchProducts(limit = 0, searchTerm = query)

        // Options missing a label, field or direction are dropped, and a response without sorting
        // yields an empty list.
        val sortOptions = searchSpringResponse.sorting?.options?.mapNotNull { sortOption ->
            safeLet(sortOption.label, sortOption.field, sortOption.direction) { label, field, direction ->
                SearchSpringSortOption(
                    sortName = label,
                    field = field,
                    direction = direction
                )
            }
        } ?: emptyList()

        // Replaces whatever options the helper held with this call's result.
        searchSpringHelper.sortOptions = sortOptions.toMutableList()

        return sortOptions
    }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?,
    ): List<Storefront.Product> {
        // Get the current page and determine if it's a load more scenario
        currentPage = if (fetchNextPage) {
            // For example, after page 2 has loaded, a next-page call requests page 3.
            currentPage + 1
        } else {
            1
        }

        // Query for products
        val searchSpringResponse = searchSpringHelper.service.searchProducts(
            page = currentPage,
            limit = productLimit,
            filter = SearchSpringService.getFilter(getIntegration()),
            bgFilter = SearchSpringService.buildBgFilters(
                collection = collection,
                integration = getIntegration(),
                collectionsDataSource = collectionsDataSource,
                logger = logger
            ),
            sort = (sortOption as? SearchSpringSortOption)?.toMap().orEmpty(),
        )

        val pagination = searchSpringResponse.pagination
        // More pages remain when totalPages is unknown or differs from the current page, so page 3
        // of 3 gives false.
        canFetchMoreResults = pagination?.let {
            it.totalPages == null || (currentPage != it.totalPages)
        } ?: false

        // Results without a uid are skipped, and each remaining uid is converted to a product id.
        val productIds = searchSpringResponse.results.mapNotNull { product -> product.uid?.let { RawIdHelper.toProductId(it) } }

        return shopifyProductsDataSource.findProductsByIdWithPriceRanges(productIds)
    }

    override val canFetchMoreProducts: Boolean
        get() = canFetchMoreResults

    /**
     * Nothing is cleared here; only fetchCollection with fetchNextPage false resets the page
     * counter.
     */
    override fun resetSearch() {
        // Empty
    }

    /**
     * Returns the first enabled SearchSpring integration in settings, or null; fetchCollection
     * calls it twice per request.
     */
    private fun getIntegration(): SearchSpringIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings()
            .filterIsInstance<SearchSpringIntegration>()
            .firstOrNull { it.enabled }
    }

    companion object {
        /**
         * True only when settings contain an enabled SearchSpring integration.
         */
        fun isEnabled(): Boolean {
            val integrations = IntegrationHelper.getIntegrationsFromSettings().filterIsInstance<SearchSpringIntegration>().firstOrNull { it.enabled }
            return integrations?.enabled.orFalse()
        }
    }
}

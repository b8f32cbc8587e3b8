/*
 * Supplies sort options and sorted product pages for a collection through the enabled Fast Simon
 * integration found in the settings. getSortOptions asks the Fast Simon service for initial info
 * and maps it to sort options. fetchCollection keeps a page number and a Shopify cursor between
 * calls: a call with fetchNextPage false restarts both, and later calls advance them. If Fast
 * Simon ordering is forced or a non-relevancy sort key is chosen, the page's product ids come from
 * Fast Simon and the products are loaded from Shopify. Otherwise the collection is paged directly
 * from Shopify by cursor.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.constants.FastSimonConstants
import co.belvirex.app.search.utils.services.FastSimonService
import co.belvirex.app.search.utils.services.SOURCE_BELVIREX
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionQueries
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.lastCursor
import co.belvirex.app.utils.extensions.shopify.productsItems
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

class FastSimonSortDataSource(
    private val integrationHelper: IntegrationHelper = IntegrationHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
) : CollectionSortDataSourceInterface {

    override val canFetchMoreProducts: Boolean = true
    /**
     * Resolved on first use, so a missing integration or base URL throws FeatureException from the
     * first request, not from construction.
     */
    private val baseUrl by lazy {
        getIntegration()?.baseUrl
            ?: throw FeatureException.InvalidSearchException("Failed to get sort options: base url cannot be null")
    }

    /**
     * One-based Fast Simon page index, starting at 1.
     */
    private var pageNum: Int
    /**
     * Shopify pagination cursor taken from the last collection page; null means start from the
     * first page.
     */
    private var cursor: String? = null
    /**
     * Read once at construction, so later settings changes are not picked up by this instance.
     */
    private var shouldForceFastSimonOrdering: Boolean

    init {
        val integration = getIntegration()
        shouldForceFastSimonOrdering = integration?.shouldForceFastSimonOrdering() ?: false
        pageNum = 1
    }

    /**
     * Looks up the integration again for each argument. A missing storeId or key is sent as an
     * empty string, and a null filterQuery leaves every category field null.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> =
        retrofitHelper
            .createClient(baseUrl)
            .create(
                FastSimonService::class.java
            )
            .getInitialInfo(
                "instantsearchplus.myshopify.com",
                storeId = getIntegration()?.storeId ?: "",
                key = getIntegration()?.key ?: "",
                apiType = "json",
                src = getIntegration()?.source ?: SOURCE_BELVIREX,
                originalCategoryName = filterQuery?.relatedCategoryData?.originalCategoryName,
                originalCategoryId = filterQuery?.relatedCategoryData?.originalCategoryId,
                name = filterQuery?.relatedCategoryData?.relatedCategoryName,
                id = filterQuery?.relatedCategoryData?.relatedCategoryId,
                pos = filterQuery?.relatedCategoryData?.position
            )
            .toFastSimonSortOption()

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        // Example: a call with false gives page 1, the next two calls with true give 2 and 3, and
        // a later call with false goes back to 1.
        pageNum = if (fetchNextPage)
            pageNum + 1
        else 1

        // Null when the option is not a FastSimonSortOption.
        val sortKey = (sortOption as? FastSimonSortOption)?.sortKey
        // This request runs on every call, even when the branch below pages through Shopify
        // instead.
        val searchQueryResponse = RetrofitHelper
            .createClient(baseUrl)
            .create(FastSimonService::class.java)
            .getFilteredProductsIds(
                1,
                storeId = getIntegration()?.storeId ?: "",
                key = getIntegration()?.key ?: "",
                collectionId = collection.id,
                pageNum = pageNum,
                narrow = "",
                productsPerPage = 18,
                sortBy = sortKey,
                src = getIntegration()?.source ?: SOURCE_BELVIREX
            )

        // Example: with forced ordering off, a null or RELEVANCY key takes the Shopify cursor
        // path, and any other key takes the Fast Simon id path.
        return if (shouldForceFastSimonOrdering || (sortKey != null && sortKey != FastSimonConstants.SortOption.RELEVANCY.toString())) {
            // Items without an id are dropped before the raw ids are converted.
            val productIds = searchQueryResponse.items.mapNotNull { it.id?.let { id -> RawIdHelper.toProductId(id) } }
            shopifyProductsDataSource.findProductsById(productIds, true)
        } else {
            // Restarts Shopify paging together with the pageNum reset above.
            if (!fetchNextPage) {
                cursor = null
            }
            val query = CollectionQueries.queryForCollectionsWithProducts(listOf(RawIdHelper.toCollectionId(collection.id)), limit = 18, cursor = cursor)

            val collectionQueryRoot: Storefront.QueryRoot = shopifyHelper.performQuery(query)
            val collections =
                collectionQueryRoot.nodes.filterIsInstance<Storefront.Collection>()
            // Only the first collection node is used, since the query asks for a single collection
            // id.
            val fullCollectionObject = collections.firstOrNull()

            // If no collection comes back, the cursor becomes null, so the next page request
            // starts over from the first page.
            cursor = fullCollectionObject?.lastCursor
            fullCollectionObject?.productsItems ?: emptyList()
        }
    }

    /**
     * State is reset through fetchNextPage false in fetchCollection, not here.
     */
    override fun resetSearch() {
        // do nothing
    }

    /**
     * Returns the first enabled FastSimonIntegration, or null if there is none.
     */
    private fun getIntegration(): FastSimonIntegration? =
        integrationHelper
            .integrationsFromSettings
            .filterIsInstance<FastSimonIntegration>()
            .firstOrNull { it.enabled }

    companion object{
        /**
         * True only when an enabled Fast Simon integration exists. It reads the IntegrationHelper
         * object directly, not an injected instance.
         */
        fun isEnabled(): Boolean =
            IntegrationHelper
                .integrationsFromSettings
                .filterIsInstance<FastSimonIntegration>()
                .firstOrNull { it.enabled }?.enabled.orFalse()
    }
}

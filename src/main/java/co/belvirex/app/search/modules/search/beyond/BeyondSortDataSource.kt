/*
 * Supplies sort options and paged collection products backed by the Beyond search service. Sort
 * options come from the integration's collection or query list and are mapped to BeyondSortOption.
 * When that list is absent or mapping throws, a labelled option for every BeyondSortType is used
 * instead. fetchCollection reads the collection's Beyond handle from a metafield, requests one
 * page of product ids, then loads the full Storefront products by id. The paging state in current
 * and total is shared across calls: resetSearch or a fetch that is not for the next page starts
 * again at page 1, and canFetchMoreProducts compares the two.
 */
package co.belvirex.app.search.modules.search.beyond

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.models.settings.integrations.beyond.SortOption
import co.belvirex.app.search.R
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.beyond.BeyondService
import co.belvirex.multiplatform.services.beyond.models.BeyondSortType
import co.belvirex.multiplatform.services.beyond.models.RequestDataType
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront
import javax.inject.Inject
import kotlin.math.ceil

class BeyondSortDataSource @Inject constructor(
    private val beyondService: BeyondService?,
    private val beyondSearchHelper: BeyondSearchHelperInterface,
    private val beyondSearchIntegration: BeyondSearchIntegration?,
    private val productsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val metafieldRepository: MetafieldRepositoryInterface,
    private val logger: LogHelperInterface = LogHelper
) : CollectionSortDataSourceInterface {

    /**
     * Page size sent with every search request and used to work out the page count.
     */
    private val rowsPerPage = 16
    /**
     * Before any fetch both counters are 1, so this starts out false.
     */
    override val canFetchMoreProducts: Boolean
        get() = current < total
    private var current = 1
    private var total = 1

    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        // Collection filter queries use the integration's collection sort list, and any other
        // query, including null, uses the query list.
        val sortOptions: List<SortOption>? = when (filterQuery) {
            is FilterQuery.Collection -> {
                beyondSearchIntegration?.sortOptions?.collection
            }
            else -> beyondSearchIntegration?.sortOptions?.query
        }
        return mapIntegrationOptionsToSortOptions(sortOptions)
    }

    override fun resetSearch() {
        total = 1
        current = 1
    }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        // A next-page fetch advances the page number before the request, while a fresh fetch
        // restarts at page 1.
        if (fetchNextPage) current++ else current = 1

        // If the metafield is not configured or the collection has no matching value, no request
        // is sent and total keeps its previous value.
        val collectionField = metafieldRepository.getBeyondSearchCollectionMetafield() ?: return emptyList()
        val beyondHandle = collection.customBlockMetafields
            .find { it.namespace == collectionField.namespace && it.key == collectionField.key }
            ?.value ?: return emptyList()

        val result = beyondService?.search(
            beyondSearchHelper.createCollectionSearchRequest(
                beyondHandle,
                sortOption,
                filters.orEmpty(),
                rowsPerPage,
                current,
                listOf(RequestDataType.Products)
            )
        )
        // The page count is the result count divided by the page size, rounded up: 33 results / 16
        // = 2.06 gives 3 pages. A null result or count gives 0 pages.
        total = ceil(result?.resultCount.orZero() / rowsPerPage.toFloat()).toInt()
        // Ids returned by the service are converted with rawIdHelper before the products are
        // loaded, and a null product list becomes an empty id list.
        val productIds = result?.products?.map { product ->
            rawIdHelper.toRawProductId(product.id)
        } ?: emptyList()
        return productsDataSource.findProductsById(productIds)
    }

    private fun mapIntegrationOptionsToSortOptions(sortOptions: List<SortOption>?): List<BaseSortOption> {
        // The result is sorted so that isDefault options come first, and the stable sort keeps the
        // original order otherwise. Any exception is logged and replaced by the default list.
        return try {
            (sortOptions?.mapNotNull {
                // Matches the integration's field against each BeyondSortType key, so an unknown
                // field gives null.
                val sortType = BeyondSortType.entries.find { mapping ->
                    mapping.key == it.field
                }
                val sortLabel = it.label
                // Options missing a known type or a label are logged and then dropped by
                // mapNotNull. A list that ends up empty stays empty, because only a null list
                // falls back to the defaults.
                if (sortType != null && sortLabel != null) {
                    BeyondSortOption(sortLabel, sortType)
                } else {
                    if (sortType == null) {
                        logger.logError(TAG, "Invalid sort type: ${it.field}")
                    }
                    if (it.label == null) {
                        logger.logError(TAG, "Null sort label: ${it.field}")
                    }
                    null
                }
            } ?: defaultSortOptionsList())
                .sortedByDescending { it.isDefault }
        } catch (e: Exception) {
            logger.logError(TAG, "Error mapping sort options", e)
            defaultSortOptionsList()
        }
    }

    private fun defaultSortOptionsList(): List<BeyondSortOption> {
        // Builds one option per BeyondSortType in enum order, each with a localized label and
        // isDefault left false.
        return BeyondSortType.entries.map {
            BeyondSortOption(
                resourceRepository.getString(
                    when (it) {
                        BeyondSortType.BestMatched -> R.string.search_sort_best_matched
                        BeyondSortType.BestSelling -> R.string.search_sort_best_selling
                        BeyondSortType.OnSale -> R.string.search_sort_on_sale
                        BeyondSortType.PriceLowHigh -> R.string.search_sort_price_low_high
                        BeyondSortType.PriceHighLow -> R.string.search_sort_price_high_low
                        BeyondSortType.CustomerRating -> R.string.search_sort_customer_rating
                        BeyondSortType.NewArrivals -> R.string.search_sort_new_arrivals
                    }
                ),
                it
            )
        }
    }
}

/*
 * Supplies sort options and paged product lists for a collection from the Nosto search service.
 * getSortOptions turns the enabled integration's configured sorts into options. fetchCollection
 * sends a collection query at the current offset, updates the shared current and total counters,
 * and loads the returned product ids through the products data source. A new listing starts with
 * fetchNextPage false, which resets the counters, and canFetchMoreProducts tells callers whether
 * another page remains.
 */
package co.belvirex.app.search.modules.search.nosto

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.nosto.NostoService
import co.belvirex.multiplatform.services.nosto.models.CollectionQuery
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.apollographql.apollo3.api.Optional
import com.shopify.buy3.Storefront

import javax.inject.Inject

class NostoSortDataSource @Inject constructor(
    integrationHelper: IntegrationHelper,
    private val searchService: NostoService?,
    private val productsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface
) : CollectionSortDataSourceInterface {

    /**
     * Offset for the next page: the running count of products returned since the last reset.
     */
    private var current: Int = 0
    /**
     * Total hit count from the latest response; canFetchMoreProducts compares current against it.
     */
    private var total: Int = 0

    // First enabled Nosto search integration from the settings, if any
    private val nostoSearchIntegration = integrationHelper.integrationsFromSettings
        .firstOrNull { integration: Integration -> integration is NostoSearchIntegration && integration.enabled } as? NostoSearchIntegration

    override suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption> {
        val options = when {
            nostoSearchIntegration != null && nostoSearchIntegration.sortOptions != null -> {
                // Null entries, and any the conversion returns as null, are dropped.
                nostoSearchIntegration.sortOptions!!.mapNotNull { sort ->
                    sort?.toNostoSearchSortOption()
                }
            }
            else -> emptyList()
        }
        // Options without a field are listed first
        return options.partition { it.field.isEmpty() }.run { first + second }
    }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        // A first-page request restarts paging at offset 0, while a next-page request keeps the
        // offset built up by earlier calls.
        if (!fetchNextPage) resetSearch()

        // Falls back to true when there is no integration or the flag is unset.
        val sendFirstSort = nostoSearchIntegration?.sendFirstSort.orTrue()
        val sortList = sortOption.toInputSearchSortList(sendFirstSort, nostoSearchIntegration?.sortOptions.orEmpty())

        // With no search service the result is null, so current stays unchanged, total becomes 0
        // and an empty id list is looked up.
        val collectionQuery: CollectionQuery.Data? = searchService?.collection(
            products = InputSearchProducts(
                categoryId = collection.id?.let { Optional.present(it) } ?: Optional.absent(),
                limit = Optional.present(productLimit),
                offset = Optional.present(current),
                sort = sortList?.let { Optional.present(it) } ?: Optional.absent(),
            )
        )

        // Example: with limit 20 and 45 total, the first page gives current 20, so more can be
        // fetched; after the third page current is 45, so no more can be fetched.
        current += collectionQuery?.search?.products?.size.orZero()
        total = collectionQuery?.search?.products?.total.orZero()

        // Hits without a product id are skipped, and the rest are converted to product ids before
        // the lookup.
        val shopifyProductIds: List<String> = collectionQuery?.search?.products?.hits?.mapNotNull { hit -> hit.productId }
            .orEmpty().map { rawIdHelper.toProductId(it) }
        return productsDataSource.findProductsById(shopifyProductIds, true)
    }

    override val canFetchMoreProducts: Boolean get() = current < total

    override fun resetSearch() {
        current = 0
        total = 0
    }
}

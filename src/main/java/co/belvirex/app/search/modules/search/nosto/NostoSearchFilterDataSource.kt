/*
 * Fetches filter facets and paged collection products from the Nosto search service, then loads
 * the matching products through the Shopify products data source. Filter categories come from
 * either a text search or a collection request, and both turn Nosto terms facets into
 * FilterCategory lists the same way. Collection paging keeps its offset and total in instance
 * fields, so a first call without fetchNextPage must come before next-page calls, which continue
 * while canFetchMoreProducts is true. With no service, facets come back empty and the Shopify
 * lookup gets an empty id list.
 */
package co.belvirex.app.search.modules.search.nosto

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.services.nosto.NostoService
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.apollographql.apollo3.api.Optional

import javax.inject.Inject

class NostoSearchFilterDataSource @Inject constructor(
    integrationHelper: IntegrationHelper,
    private val nostoSearchService: NostoService?,
    private val shopifyProductsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface
) : FilterDataSourceInterface {

    /**
     * Offset sent as the next request's from value; it grows by each response's product size.
     */
    private var current = 0
    /**
     * Product total reported by the last Nosto response; zero when the response or its products
     * are missing.
     */
    private var total = 0

    /**
     * For example, two responses of size 8 with a total of 20 leave current at 16, so more can be
     * fetched; a missing response sets total to 0 and stops paging.
     */
    override val canFetchMoreProducts: Boolean
        get() = current < total
    override val canSort: Boolean
        get() = true

    /**
     * Takes the first enabled Nosto integration; when there is none this is null, and the sort
     * settings fall back to false and an empty list.
     */
    private val nostoSearchIntegration = integrationHelper.integrationsFromSettings.firstOrNull { it is NostoSearchIntegration && it.enabled } as? NostoSearchIntegration
    /**
     * The lookup above already requires enabled, so this is true exactly when such an integration
     * was found.
     */
    val isEnabled = nostoSearchIntegration?.enabled.orFalse()

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        // Without a service neither query type is sent, so no categories are offered.
        if (nostoSearchService == null) return emptyList()
        return when (filterQuery) {
            is FilterQuery.Search -> fetchSearchCategory(filterQuery)
            is FilterQuery.Collection -> {
                fetchCollectionFilters(filterQuery)
            }
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(filterQuery: FilterQuery.Collection, fetchNextPage: Boolean): ProductsAndRelatedCategories {
        // Paging is tracked locally; start over unless the next page is requested
        if (fetchNextPage.not()) {
            total = 0
            current = 0
        }

        val sortOption = filterQuery.sortOption
        val sendFirstSort = nostoSearchIntegration?.sendFirstSort.orFalse()
        val comparisons = nostoSearchIntegration?.sortOptions.orEmpty()

        // When this yields null the sorts field is sent as absent.
        val sortParams = sortOption.toInputSearchSortList(sendFirstSort, comparisons)
        // A null category list sends filters as absent rather than as an empty list.
        val nostoFilters = filterQuery.filterCategories?.map { it.toInputSearchTopLevelFilter() }

        // A missing collection id is sent as absent; each page asks for 8 products starting at the
        // stored offset.
        val nostoResponse = nostoSearchService?.collection(
            products = InputSearchProducts(
                filterQuery.collection.id?.let { Optional.present(it) } ?: Optional.absent(),
                size = Optional.present(8),
                from = Optional.present(current),
                filters = nostoFilters?.let { Optional.present(it) } ?: Optional.absent(),
                sorts = sortParams?.let { Optional.present(it) } ?: Optional.absent(),
            ),
            skipDecoration = true
        )
        // The offset moves before the total is replaced, so canFetchMoreProducts compares the new
        // offset against the latest total.
        current += nostoResponse?.search?.products?.size.orZero()
        total = nostoResponse?.search?.products?.total.orZero()
        // Hits without a product id are dropped; the rest are converted by rawIdHelper before the
        // Shopify lookup.
        val productIds = nostoResponse?.search?.products?.hits
            ?.mapNotNull { it.productId }
            ?.map { productId -> rawIdHelper.toProductId(productId) }
            ?: emptyList()

        val shopifyModels = shopifyProductsDataSource.findProductsById(productIds, true)

        // Only products are passed; no related categories are built for collection pages.
        return ProductsAndRelatedCategories(
            products = shopifyModels,
        )
    }

    /**
     * Sends only the collection id, with no size, offset, filters or sorts, and leaves the paging
     * fields untouched.
     */
    private suspend fun fetchCollectionFilters(filterQuery: FilterQuery.Collection): List<FilterCategory> {
        val collectionResponse = nostoSearchService?.collection(
            products = InputSearchProducts(
                filterQuery.collection.id?.let { Optional.present(it) } ?: Optional.absent(),
            ),
            skipDecoration = true
        )

        // Only terms facets whose field, name and data are all non-null become categories; each
        // value is used as both title and query value, with its count and selected state copied.
        return collectionResponse?.search?.products?.facets?.mapNotNull { category ->
            category.onSearchTermsFacet?.let { facetCat ->
                safeLet(facetCat.field, facetCat.name, facetCat.data.takeIf { it.isNotNull() }) { field, name, data ->
                    val filters = data.map { f ->
                        Filter(
                            title = f.value,
                            null,
                            queryValue = f.value,
                            count = f.count,
                            checked = f.selected,
                        )
                    }
                    FilterCategory(
                        name = name,
                        filters = filters,
                        field = field
                    )
                }
            }
        } ?: emptyList()
    }

    /**
     * Uses the same facet mapping as fetchCollectionFilters, but the facets come from a search on
     * the query text; paging state is not touched.
     */
    private suspend fun fetchSearchCategory(filterQuery: FilterQuery.Search): List<FilterCategory> {
        val collectionResponse = nostoSearchService?.search(
            query = filterQuery.query,
            skipDecoration = true
        )

        return collectionResponse?.search?.products?.facets?.mapNotNull { category ->
            category.onSearchTermsFacet?.let { facetCat ->
                safeLet(facetCat.field, facetCat.name, facetCat.data.takeIf { it.isNotNull() }) { field, name, data ->
                    val filters = data.map { f ->
                        Filter(
                            title = f.value,
                            null,
                            queryValue = f.value,
                            count = f.count,
                            checked = f.selected,
                        )
                    }
                    FilterCategory(
                        name = name,
                        filters = filters,
                        field = field
                    )
                }
            }
        } ?: emptyList()
    }
}

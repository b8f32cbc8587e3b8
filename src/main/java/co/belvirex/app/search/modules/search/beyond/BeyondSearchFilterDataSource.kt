/*
 * Answers filter and product queries through BeyondService: search queries get facet-based filter
 * categories, and collection queries are sent as collection searches keyed by a taxonomy id read
 * from a collection metafield. The helper builds requests and converts responses, and the products
 * data source resolves response ids to products. Collection paging lives in currentPage and
 * totalPages, which the collection product fetch writes and canFetchMoreProducts reads.
 */
package co.belvirex.app.search.modules.search.beyond

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.services.beyond.BeyondService
import co.belvirex.multiplatform.services.beyond.models.RequestDataType
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import javax.inject.Inject
import kotlin.math.ceil

class BeyondSearchFilterDataSource @Inject constructor(
    integrationHelper: IntegrationHelper,
    private val beyondService: BeyondService?,
    private val productsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface,
    private val metafieldRepository: MetafieldRepositoryInterface,
    private val beyondSearchHelper: BeyondSearchHelperInterface
) : FilterDataSourceInterface {

    /**
     * Picks the first settings integration that is an enabled BeyondSearchIntegration, or null if
     * none matches.
     */
    private val integration =
        integrationHelper.getIntegrationsFromSettings().find { integration ->
            integration is BeyondSearchIntegration && integration.enabled
        } as? BeyondSearchIntegration

    /**
     * Evaluated once at construction, so later settings changes are not seen by this instance.
     */
    private val isEnabled = integration?.enabled.orFalse()

    /**
     * 1-based page of the last collection product fetch, shared across calls.
     */
    private var currentPage = 1
    private var totalPages = 1
    private val rowsPerPage = 16

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        // Without a service no request can be made, so no categories are offered.
        beyondService ?: return emptyList()

        return when (filterQuery) {
            is FilterQuery.Search -> fetchSearchCategory(filterQuery)
            is FilterQuery.Collection -> fetchCollectionFilters(filterQuery)
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        // Runs before the early returns below, so the page counter moves even when nothing is
        // fetched; passing false restarts at page 1.
        currentPage = if (fetchNextPage) currentPage.inc() else 1

        val collectionMetafieldDefinition =
            metafieldRepository.getBeyondSearchCollectionMetafield() ?: return ProductsAndRelatedCategories()
        // The value of the collection metafield whose namespace and key match the definition; if
        // there is none, the result is empty.
        val taxonomyId =
            filterQuery.collection.customBlockMetafields.find { it.namespace == collectionMetafieldDefinition.namespace && it.key == collectionMetafieldDefinition.key }?.value
                ?: return ProductsAndRelatedCategories()

        val response = beyondService?.search(
            beyondSearchHelper.createCollectionSearchRequest(
                taxonomyId,
                filterQuery.sortOption,
                filterQuery.filterCategories ?: emptyList(),
                rowsPerPage,
                currentPage,
                listOf(RequestDataType.Products, RequestDataType.TaxonomyFacets)
            )
        )

        // Rounds up, for example 35 results at 16 per page gives 2.1875, so 3 pages. A null
        // response counts as zero results and zero pages.
        totalPages = ceil(response?.resultCount.orZero() / rowsPerPage.toFloat()).toInt()

        // A null response gives an empty id list for the lookup.
        val products =
            productsDataSource.findProductsById(response?.products?.map { rawIdHelper.toRawProductId(it.id) } ?: emptyList())
        val relatedCategories = beyondSearchHelper.toRelatedCategories(response)

        return ProductsAndRelatedCategories(products, relatedCategories)
    }

    /**
     * Only facets are requested, on page 1, because only the categories are needed.
     */
    private suspend fun fetchSearchCategory(filterQuery: FilterQuery.Search): List<FilterCategory> {
        return beyondSearchHelper.toFilterCategories(
            beyondService?.search(
                beyondSearchHelper.createSearchRequest(
                    filterQuery,
                    rowsPerPage,
                    1,
                    listOf(RequestDataType.Facets)
                )
            )
        )
    }

    /**
     * Same taxonomy lookup as the product fetch, but it asks for facets only and leaves the paging
     * state unchanged.
     */
    private suspend fun fetchCollectionFilters(filterQuery: FilterQuery.Collection): List<FilterCategory> {
        val collectionMetafieldDefinition =
            metafieldRepository.getBeyondSearchCollectionMetafield() ?: return emptyList()
        val taxonomyId =
            filterQuery.collection.customBlockMetafields.find { it.namespace == collectionMetafieldDefinition.namespace && it.key == collectionMetafieldDefinition.key }?.value
                ?: return emptyList()

        val response = beyondService?.search(
            beyondSearchHelper.createCollectionSearchRequest(
                taxonomyId,
                filterQuery.sortOption,
                filterQuery.filterCategories ?: emptyList(),
                rowsPerPage,
                1,
                listOf(RequestDataType.Facets)
            )
        )

        return beyondSearchHelper.toFilterCategories(response)
    }

    /**
     * False once the last fetched page reaches the computed total, or when the total is zero.
     */
    override val canFetchMoreProducts: Boolean
        get() = currentPage < totalPages

    override val canSort: Boolean
        get() = true

    fun isEnabled() = isEnabled
}

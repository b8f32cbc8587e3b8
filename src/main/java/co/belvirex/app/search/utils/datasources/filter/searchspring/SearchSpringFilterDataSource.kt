/*
 * Fetches filter facets and paged collection products from the search service, then loads the
 * matching products from the store catalog. Filter categories come from a search whose result
 * categories are turned into FilterCategory lists. Collection requests move a page counter and
 * record whether more pages remain, which canFetchMoreProducts reports. currentPage and
 * canFetchMoreResults are instance state, so a next-page call continues from the last call on the
 * same instance. Any exception is logged and becomes an empty result.
 */
package co.belvirex.app.search.utils.datasources.filter.searchspring

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringCategory
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringFacetType
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.search.utils.helpers.SearchSpringHelperInterface
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

internal class SearchSpringFilterDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val searchSpringHelper: SearchSpringHelperInterface = SearchSpringHelper,
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource
) : FilterDataSourceInterface {

    /**
     * Resolved once, on first use, from the helper.
     */
    private val searchSpringService: SearchSpringService by lazy {
        searchSpringHelper.service
    }

    /**
     * Settings are read again on every access, so each use reflects the current settings; null
     * when no enabled integration exists.
     */
    private val integration: SearchSpringIntegration?
        get() = IntegrationHelper.getIntegrationsFromSettings()
            .firstOrNull { it is SearchSpringIntegration && it.enabled } as? SearchSpringIntegration

    private var canFetchMoreResults = false
    private var currentPage = 1

    /**
     * The integration getter only returns enabled integrations, so this is true exactly when one
     * exists.
     */
    val isEnabled: Boolean
        get() = integration?.enabled.orFalse()

    override suspend fun fetchFilterCategories(
        filterQuery: FilterQuery
    ): List<FilterCategory> {
        return try {
            val response = when (filterQuery) {
                is FilterQuery.Collection -> {
                    // With limit 0, only the response categories are read below, not any product
                    // results.
                    searchSpringService.searchProducts(
                        limit = 0,
                        filter = SearchSpringService.getFilter(integration),
                        bgFilter = SearchSpringService.getBgFilter(filterQuery.collection.handle, integration)
                    )
                }

                is FilterQuery.Search -> {
                    // A text search sends no filter or background filter.
                    searchSpringService.searchProducts(
                        limit = 0,
                        searchTerm = filterQuery.query
                    )
                }
            }

            // Null categories give an empty list.
            response.categories.getFilterCategoriesWithFacets()
        } catch (e: Exception) {
            logger.logError(TAG, "Failed to fetch Filter Categories", e)
            emptyList()
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        return try {
            // A first call sets page 1; a later call with fetchNextPage true asks for page 2, and
            // any call with false starts again at 1.
            currentPage = if (fetchNextPage) currentPage.plus(1) else 1

            val filterCategories = SearchSpringHelper.buildCategoriesFiltersMap(filterQuery.filterCategories)
            // A sort option of another type reaches the helper as null; when the helper declines,
            // no sort parameters are sent.
            val sort = if (searchSpringHelper.shouldSendSortOption(filterQuery.sortOption as? SearchSpringSortOption)) {
                (filterQuery.sortOption as? SearchSpringSortOption)?.toMap() ?: emptyMap()
            } else {
                emptyMap()
            }

            val response = searchSpringService.searchProducts(
                page = currentPage,
                filter = SearchSpringService.getFilter(integration),
                bgFilter = SearchSpringService.buildBgFilters(
                    filterQuery.collection,
                    integration,
                    collectionsDataSource,
                    logger
                ),
                sort = sort,
                facets = RetrofitQueryMapMultiValues(filterCategories)
            )

            // Example: with totalPages 3, page 2 gives true and page 3 gives false; a null
            // totalPages gives true, and a missing pagination block gives false.
            canFetchMoreResults = response.pagination?.let {
                it.totalPages == null || currentPage != it.totalPages
            }.orFalse()

            // Results with no uid, or whose uid does not convert to a product id, are dropped.
            val productIds = response.results
                .mapNotNull { it.uid?.let { uid -> RawIdHelper.toProductId(uid) } }

            ProductsAndRelatedCategories(
                products = if (productIds.isEmpty()) {
                    emptyList()
                } else {
                    ShopifyProductsDataSource.findProductsById(
                        productIds,
                        useCache = true
                    )
                }
            )
        } catch (e: Exception) {
            logger.logError(TAG, "Failed to fetch collection products", e)
            // currentPage has already moved by this point, and canFetchMoreResults keeps its value
            // from the previous call.
            ProductsAndRelatedCategories()
        }
    }

    /**
     * Categories with no values are dropped, and so is any category whose label, field or mapped
     * facet list is null. Facets without a label are skipped.
     */
    private fun List<SearchSpringCategory>?.getFilterCategoriesWithFacets(): List<FilterCategory> {
        return this?.filter {
            it.values?.isNotEmpty().orFalse()
        }?.mapNotNull { category ->
            safeLet(
                category.label,
                category.field,
                category.values?.mapNotNull { facet ->
                    facet.label?.let { label ->
                        val queryParams = when (facet.type) {
                            // Example: field price with low 10 and no high gives
                            // "price.low=10&price.high=".
                            SearchSpringFacetType.RANGE -> {
                                "${category.field}.low=${facet.low ?: ""}&${category.field}.high=${facet.high ?: ""}"
                            }

                            else -> {
                                "${category.field}=${facet.value ?: ""}"
                            }
                        }
                        // Label, query string and count are passed in; the second argument is
                        // always null here.
                        Filter(
                            label,
                            null,
                            queryParams,
                            facet.count
                        )
                    }
                }
            ) { label, documentField, facets ->
                FilterCategory(
                    label = label,
                    facets = facets,
                    documentField = documentField
                )
            }
        } ?: emptyList()
    }

    /**
     * Reflects only the last collection fetch, not text searches.
     */
    override val canFetchMoreProducts: Boolean
        get() = canFetchMoreResults

    /**
     * Sorting is reported as always available.
     */
    override val canSort: Boolean
        get() = true
}

/*
 * Searches products through the FastSimon integration found in the app settings and turns the hits
 * into Shopify products. Full search and autocomplete both go through performSearch, which reads
 * the integration's key, store id and base URL and advances or resets a page counter. It then
 * calls the FastSimon service over a Retrofit client, maps the returned ids to product ids and
 * loads those products from ShopifyProductsDataSource. Because this is a single object, its two
 * page counters are mutable state shared by every caller, so a nextPage call continues from the
 * last call of the same kind.
 */
package co.belvirex.app.search.utils.datasources.search

import android.net.Uri
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.search.models.responses.fastSimon.FastSimonResult
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.helpers.FastSimonHelper
import co.belvirex.app.search.utils.services.FastSimonService
import co.belvirex.app.search.utils.services.SOURCE_BELVIREX
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

object FastSimonDataSource: SearchDataSourceInterface {

    override val supportsSearchTermRedirect = false

    override val isAutoCompleteAvailable = true

    /**
     * Page used by the last full search. performSearch resets it to 1 or increments it, and
     * fullSearch reads it.
     */
    private var pageNum = 1

    /**
     * Page used by the last autocomplete search, kept apart so that autocomplete paging does not
     * disturb full-search paging.
     */
    private var autoCompletePageNum = 1

    /**
     * Settings are read again on each call, and the first enabled FastSimonIntegration wins. The
     * result is null when there is none.
     */
    private fun getFastSimonIntegration(): FastSimonIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings().find {
            it is FastSimonIntegration && it.enabled
        } as? FastSimonIntegration
    }

    val isEnabled: Boolean
        get() {
            val fastSimon = getFastSimonIntegration()
            // True only when an enabled integration has a non-null key, store id and domain. With
            // no integration the block yields null, which orFalse turns into false.
            return fastSimon?.run {
                enabled && listOf(key, getStoreId(), domain).all { it != null }
            }.orFalse()
        }

    private fun getStoreId(): String? = getFastSimonIntegration()?.storeId

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?> {
        // This source always leaves the Boolean half of the pair null.
        val productsAndRelatedCategories = performSearch(true, filterQuery, nextPage)
        return Pair(productsAndRelatedCategories, null)
    }

    override suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean?> {
        val filterQuery = FilterQuery.Search(searchTerm)
        val productsAndRelatedCategories = performSearch(false, filterQuery, nextPage)
        return Pair(productsAndRelatedCategories, null)
    }

    private suspend fun performSearch(
        isFullSearch: Boolean,
        filterQuery: FilterQuery.Search,
        nextPage: Boolean
    ): ProductsAndRelatedCategories {
        val query = filterQuery.query

        // If the key, the store id or the base URL is missing, an InvalidSearchException is thrown
        // before either page counter changes.
        val uuid = getFastSimonIntegration()?.key ?: throw FeatureException.InvalidSearchException("Failed to search products: uuid cannot be null")
        val storeId = getStoreId() ?: throw FeatureException.InvalidSearchException("Failed to search products: storeId cannot be null")
        val baseUrl = getFastSimonIntegration()?.baseUrl ?: throw FeatureException.InvalidSearchException("Failed to search products: base url cannot be null")

        // A sort key is sent only when the sort option is a FastSimonSortOption. Any other option
        // gives null.
        val sortBy = (filterQuery.sortOption as? FastSimonSortOption)?.sortKey

        val filterCategories = filterQuery.filterCategories
        // Null categories give a null narrow, while an empty list gives an empty string.
        val narrow = filterCategories?.let { buildNarrow(it) }

        // The counter must be updated before the request because fullSearch and autoCompleteSearch
        // read the field itself. For example, nextPage values false, true, true request pages 1, 2
        // and 3.
        if (isFullSearch) {
            pageNum = when {
                nextPage -> pageNum.plus(1)
                else -> 1
            }
        } else {
            autoCompletePageNum = when {
                nextPage -> autoCompletePageNum.plus(1)
                else -> 1
            }
        }

        val result = when {
            isFullSearch -> fullSearch(
                baseUrl,
                query,
                storeId,
                uuid,
                sortBy,
                narrow
            )

            else -> autoCompleteSearch(baseUrl, query, storeId, uuid)
        }

        // Convert FastSimon product Ids to Shopify product Ids;
        val ids = when {
            // Items are used only when totalResults is above zero, and items with a null id are
            // dropped.
            result.totalResults > 0 -> result.items.mapNotNull { fastSimonProduct ->
                fastSimonProduct.id?.let { id ->
                    RawIdHelper.toProductId(id)
                }
            }

            else -> emptyList()
        }

        // Retrieve the matching Shopify products;
        val products = ShopifyProductsDataSource.findProductsById(
            ids,
            true
        )

        // Related categories are taken from the result even when it has no products.
        val relatedCategories = FastSimonHelper.getRelatedCategories(result.relatedCategories)

        return ProductsAndRelatedCategories(products, relatedCategories)
    }

    private suspend fun autoCompleteSearch(
        baseUrl: String,
        query: String,
        storeId: String,
        uuid: String,
    ): FastSimonResult {
        val client = RetrofitHelper.createClient(baseUrl)
        val service = client.create(FastSimonService::class.java)
        // Reads the counter once, before the suspending call.
        val page: Int = autoCompletePageNum
        // The source falls back to SOURCE_BELVIREX when the integration gives none.
        return service.searchProductsWithAutoComplete(
            searchTerm = query,
            storeId = storeId,
            uuid = uuid,
            pageNum = page,
            src = getFastSimonIntegration()?.source ?: SOURCE_BELVIREX
        )
    }

    private suspend fun fullSearch(
        baseUrl: String,
        query: String,
        storeId: String,
        uuid: String,
        sortBy: String?,
        narrow: String?
    ): FastSimonResult {
        // A new client and service are built for every request.
        val client = RetrofitHelper.createClient(baseUrl)
        val service = client.create(FastSimonService::class.java)
        return service.searchProducts(
            searchTerm = query,
            storeId = storeId,
            uuid = uuid,
            pageNum = pageNum,
            sortBy = sortBy,
            src = getFastSimonIntegration()?.source ?: SOURCE_BELVIREX,
            narrow = narrow
        )
    }

    /**
     * Creates a URL string parameter for the narrow query:
     * Examples:
     * [["brand","Nike"]]
     * [["Size","10"], ["Color","Black"]] - multiple filters
     */
    private fun buildNarrow(filterCategories: List<FilterCategory>): String {
        // An empty list yields an empty string rather than "[]".
        if(filterCategories.isEmpty())
            return ""

        // Each filter tag becomes a two-element array holding its category title and the tag. For
        // example, Size with tag 10 becomes ["Size","10"].
        val filters =
            filterCategories.flatMap { category ->
                category.filters.map {
                    "[\"${category.title}\",\"${it.tag}\"]"
                }.toMutableList()
            }.toMutableList()

        val filtersInSquareBrackets = StringBuilder().append("[")
        // joinToString separates entries with ", ", so Size 10 and Color Black give
        // [["Size","10"], ["Color","Black"]].
        filtersInSquareBrackets.append(filters.joinToString())
        filtersInSquareBrackets.append("]")

        return filtersInSquareBrackets.toString()
    }

    /**
     * This always returns null, in line with supportsSearchTermRedirect being false.
     */
    override suspend fun fetchRedirect(query: String): Uri? = null
}

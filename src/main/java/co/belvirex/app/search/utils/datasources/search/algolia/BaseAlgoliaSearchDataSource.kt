/*
 * Runs product searches against an Algolia index and turns the hits into product records from the
 * Shopify data source. Subclasses supply the query through buildQuery, and searchProducts picks
 * the index from the requested sort option, runs the search, stores the response in
 * latestPageResults, loads products by the ids in the hits and reports whether another page
 * exists. Because buildQuery runs before latestPageResults is replaced, a subclass sees the
 * previous page's response when it builds the next query.
 */
package co.belvirex.app.search.utils.datasources.search.algolia

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query

abstract class BaseAlgoliaSearchDataSource(
    private val shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper,
) : SearchDataSourceInterface {
    override val isAutoCompleteAvailable = false

    protected var latestPageResults: ResponseSearch? = null

    /**
     * Built once, on first use, from the client helper.
     */
    private val sortIndexes by lazy { algoliaClientHelper.getSortIndexesMap() }

    /**
     * A getter, so the default index is fetched again each time the sort lookup misses.
     */
    private val defaultIndex get() = algoliaClientHelper.getNewProductSearchIndex()

    protected val hitsPerPage = 8

    /**
     * Settings are re-read on every access; only the first enabled Algolia integration is
     * returned, otherwise null.
     */
    val integration: AlgoliaIntegration?
        get() = IntegrationHelper.getIntegrationsFromSettings()
            .firstOrNull { it is AlgoliaIntegration && it.enabled } as? AlgoliaIntegration

    open fun isEnabled(): Boolean {
        // Needs both enabled and configured; a null integration yields false.
        return integration?.enabled.orFalse() && integration?.isConfigured.orFalse()
    }

    abstract fun buildQuery(filterQuery: FilterQuery.Search, nextPage: Boolean): Query

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean
    ): Pair<ProductsAndRelatedCategories, Boolean> {
        // A missing sort option or an unknown sort name falls back to the default index; if that
        // is also null, no search runs and the result is an empty list with no next page.
        val index = sortIndexes[filterQuery.sortOption?.sortName] ?: defaultIndex
        val query = buildQuery(filterQuery, nextPage)
        val searchResults = index?.search(query)
        // Saved so the next buildQuery call can read the page number of this response.
        latestPageResults = searchResults

        val productIds = (searchResults?.hitsOrNull ?: emptyList())
            .map {
                // Each hit's id attribute is turned into text and then into a product id.
                val id = it["id"].toString()
                RawIdHelper.toProductId(id)
            }

        val products = shopifyProductsDataSource.findProductsById(
            productIds,
            true
        )

        // Missing values count as zero, so a null response gives false; page 0 with nbPages 3
        // gives true.
        val hasNextPage = (searchResults?.page.orZero() < searchResults?.nbPages.orZero())

        return Pair(ProductsAndRelatedCategories(products), hasNextPage)
    }
}

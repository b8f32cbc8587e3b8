/*
 * Fetches one page of a collection's products from Algolia for the Culture Kings store, picking
 * the search index from the sort option. Construction registers the new-product index under
 * "Featured" before calling setup(). fetchCollection builds a query with getQuery, sends
 * "Featured" to the helper's custom index and other sorts to getIndex, and hands the Algolia
 * response to the base class's handleAlgoliaResponseAndFetchProducts.
 */
package co.belvirex.app.search.utils.datasources.sort

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.search.utils.helpers.CultureKingsAlgoliaHelper
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.algolia.BaseAlgoliaCollectionSortDataSource
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.algolia.search.client.Index
import com.algolia.search.model.search.Query
import com.shopify.buy3.Storefront

@Deprecated(
    message = "Will move to search module",
    replaceWith = ReplaceWith(
        expression = "co.belvirex.search.<someSubPackage>.<nameOfThisFile>",
        imports = []
    )
)
class CultureKingsAlgoliaCollectionSortDataSource(
    algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper,
    shopifyProductsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val cultureKingsAlgoliaHelper: CultureKingsAlgoliaHelper = CultureKingsAlgoliaHelper(
        algoliaClientHelper = algoliaClientHelper
    )
) : BaseAlgoliaCollectionSortDataSource(
    algoliaClientHelper = algoliaClientHelper,
    productsDataSource = shopifyProductsDataSource
) {
    companion object {
        /**
         * Returns true only when the first enabled AlgoliaIntegration in settings has non-empty
         * sortOptions and the store repository reports isCultureKings. Null sortOptions count as
         * empty through orFalse, and having no such integration gives false.
         */
        fun isEnabled(shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository): Boolean =
            IntegrationHelper.integrationsFromSettings.find { it is AlgoliaIntegration && it.enabled }
                .run { this as? AlgoliaIntegration }?.run {
                    enabled && sortOptions?.isNotEmpty().orFalse() && shopifyStoreRepository.isCultureKings
                } ?: false
    }

    init {
        // When getNewProductSearchIndex returns null, no "Featured" entry is added. The entry is
        // in place before setup() is called.
        algoliaClientHelper.getNewProductSearchIndex()?.let { index ->
            sortIndexesMap["Featured"] = index
        }

        setup()
    }

    override fun getQuery(
        collection: BelvirexCollection,
        pageNumber: Int,
        sortOption: BaseSortOption?
    ): Query {
        // For example, pageNumber 2 and handle "shoes" give page 2 with 12 hits, facetFilters
        // [["collectionHandles:shoes"]] and analytics tag "collection-shoes".
        return Query().apply {
            hitsPerPage = 12
            page = pageNumber
            // A hit passes if it is in stock, forced sold out or flagged to stay in the
            // collection, and it must also be published in the app.
            filters =
                "(inStock:true OR isForcedSoldOut:1 OR isStayInCollection:1) AND isPublishedInApp:true"
            facetFilters = listOf(listOf("collectionHandles:${collection.handle}"))
            analyticsTags = listOf("collection-${collection.handle}")
            // Rule contexts are set only for "Featured", so collection-specific Algolia rules
            // affect only that ordering.
            if (sortOption != null && sortOption.sortName == "Featured") {
                ruleContexts = listOf("collection-${collection.handle}")
            }
        }
    }

    override suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        productLimit: Int,
        filters: List<FilterCategory>?
    ): List<Storefront.Product> {
        var sort: BaseSortOption? = sortOption

        // Without an explicit sort option, fall back to the "Featured" one
        if (sort == null) {
            // If no option is named "Featured", sort stays null and the request goes to
            // getIndex(null).
            sort = getSortOptions().firstOrNull { it.sortName == "Featured" }
        }

        val query = getQuery(
            collection,
            pageNumber = getPageNumber(fetchNextPage),
            sort
        )

        var sortedProducts: List<Storefront.Product> = if (sort?.sortName == "Featured") {
            sortFeatured(query, collection)
        } else {
            // A missing index throws instead of returning an empty list.
            val index = getIndex(sort) ?: throw AsyncException.FetchFailedException("Failed to fetch sorted products: index cannot be null")

            getSortedProducts(query, index)
        }

        return sortedProducts
    }

    private suspend fun sortFeatured(
        query: Query,
        collection: BelvirexCollection
    ): MutableList<Storefront.Product> {
        // The "Featured" path ignores sortIndexesMap. It uses the helper's customIndex when that
        // is non-null, and otherwise uses getCustomIndex(collection).
        val index =
            cultureKingsAlgoliaHelper.customIndex ?: cultureKingsAlgoliaHelper.getCustomIndex(
                collection
            )

        return getSortedProducts(query, index)
    }

    private suspend fun getSortedProducts(query: Query, index: Index): MutableList<Storefront.Product> {
        // The search suspends, and its response goes straight to the base class to become product
        // results.
        return handleAlgoliaResponseAndFetchProducts(index.search(query))
    }
}

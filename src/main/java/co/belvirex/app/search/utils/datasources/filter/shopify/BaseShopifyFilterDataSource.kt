/*
 * Turns a collection filter query into one Shopify tag search string and hands product fetching
 * and paging to a tag-based search data source, while subclasses decide the collection's title
 * tag. Filter categories come from the global settings for collections and are always empty for
 * text searches. Both fetches catch any exception, log it and return an empty result instead of
 * throwing to the caller.
 */
package co.belvirex.app.search.utils.datasources.filter.shopify

import co.belvirex.app.search.utils.datasources.search.shopify.ShopifyTagBasedSearchDataSource
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * Tag based filter data source.
 */
abstract class BaseShopifyFilterDataSource constructor(
    private val shopifySearchDataSource: ShopifyTagBasedSearchDataSource = ShopifyTagBasedSearchDataSource(),
    private val logger: LogHelperInterface = LogHelper
) : FilterDataSourceInterface {

    /**
     * Read straight from the wrapped search data source, which the collection fetch below also
     * drives, so the value follows that source's latest search.
     */
    override val canFetchMoreProducts: Boolean
        get() = shopifySearchDataSource.canFetchMoreProducts

    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        return try {
            when (filterQuery) {
                is FilterQuery.Collection -> BelvirexConfiguration.settings?.filterCategories
                    ?: emptyList()

                is FilterQuery.Search -> {
                    // Text searches get no filter categories from this source.
                    emptyList()
                }
            }
        } catch (exception: Exception) {
            // The error is logged and an empty list is returned, so the caller sees no filters
            // rather than an exception.
            logger.logError(TAG, "Failed to fetch Filter Categories", exception)
            emptyList()
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        return try {
            // The collection query is rewritten as a text search over tags, sold-out products are
            // hidden when the theme options are missing, and only the products part of the
            // returned pair is kept.
            shopifySearchDataSource.searchProducts(
                filterQuery = FilterQuery.Search(
                    buildFinalSearchTerm(filterQuery)
                ),
                displaySoldOut = BelvirexConfiguration.themeOptions?.displaySoldOutProducts.orFalse(),
                nextPage = fetchNextPage
            ).first
        } catch (exception: Exception) {
            // On failure an empty ProductsAndRelatedCategories is returned, so the caller gets no
            // products rather than an exception.
            logger.logError(TAG, "Failed to collection products", exception)
            ProductsAndRelatedCategories()
        }
    }

    /**
     * Example: title tag "tag:Shoes" and category filters tagged red and blue give "tag:Shoes AND
     * tag:red OR tag:blue", with no grouping brackets. With a null title tag and null categories
     * the result is an empty string.
     */
    private fun buildFinalSearchTerm(filterQuery: FilterQuery.Collection): String {
        val search = mutableListOf<String>()
        // Add main title tag.
        buildTitleTag(filterQuery.collection)?.let {
            search.add(it)
        }
        // Add tags defined in each category.
        filterQuery.filterCategories
            ?.map { category -> category.filters }
            ?.flatten()
            ?.joinToString(" OR ") { filter -> "tag:${filter.tag}" }
            ?.let { tagsFilterQuery ->
                search.add(tagsFilterQuery)
            }
        return search.joinToString(" AND ")
    }

    /**
     * Get the filter tag for collection search.
     */
    abstract fun buildTitleTag(collection: BelvirexCollection): String?

}

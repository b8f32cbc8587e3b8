package co.belvirex.app.utils.dataSources.sort

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront

/** A provider of sort options and of the sorted products of a collection. */
interface CollectionSortDataSourceInterface {

    /** Whether another page of the last collection can be fetched. */
    val canFetchMoreProducts: Boolean

    /**
     * The Algolia sources ignore [filterQuery] and offer the same options every time.
     */
    suspend fun getSortOptions(filterQuery: FilterQuery?): List<BaseSortOption>

    /**
     * Fetches the products of [collection] sorted by [sort] (the default order when null), restricted
     * by [filters]; [fetchNextPage] asks for the page after the last one.
     */
    suspend fun fetchCollection(
        collection: BelvirexCollection,
        fetchNextPage: Boolean,
        sort: BaseSortOption? = null,
        productLimit: Int = DEFAULT_PRODUCT_LIMIT,
        filters: List<FilterCategory>? = null
    ): List<Storefront.Product>

    /** Forgets the paging of the last collection. */
    fun resetSearch()

    /** Creates the data source to use for a collection page (`true`, the default) or for a search (`false`). */
    interface Factory {
        operator fun invoke(isCollection: Boolean = true): CollectionSortDataSourceInterface
    }

    companion object {
        /**
         * The page size used when callers give none. The Algolia sources ignore productLimit and
         * ask for their own hits per page.
         */
        const val DEFAULT_PRODUCT_LIMIT = 20
    }
}

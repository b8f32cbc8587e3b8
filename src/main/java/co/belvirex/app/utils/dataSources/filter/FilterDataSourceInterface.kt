package co.belvirex.app.utils.dataSources.filter

import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/** A provider of filter categories and of the filtered products of a collection. */
interface FilterDataSourceInterface {

    /** Whether another page of the last collection can be fetched. */
    val canFetchMoreProducts: Boolean

    /** Whether the products this source returns can also be sorted. */
    val canSort: Boolean

    suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory>

    suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories

    /** Creates the data source to use for a collection page (`true`) or for a search (`false`). */
    fun interface Factory {
        operator fun invoke(isCollection: Boolean): FilterDataSourceInterface
    }
}

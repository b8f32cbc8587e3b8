/*
 * Declares the contract for finding a collection by id or handle and loading its products page by
 * page, with a last-page check, a sort-and-filter capability flag and a reset of paging state.
 */
package co.belvirex.app.search.utils.repositories.collection

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

interface CollectionRepositoryInterface {
    suspend fun fetchCollectionById(collectionId: String): BelvirexCollection?

    suspend fun fetchCollectionByHandle(collectionHandle: String): BelvirexCollection?

    suspend fun fetchCollectionProducts(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean,
    ): ProductsAndRelatedCategories

    fun hasReachedLastPage(): Boolean

    val canSortAndFilter: Boolean

    fun resetRequests()
}

/*
 * Fetches products for a filter query. Collection queries are routed to the collection repository
 * and Search queries to the search repository.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

class GetQueriedProductsUseCase(
    private val collectionRepository: CollectionRepositoryInterface? = null,
    private val searchRepository: SearchRepositoryInterface? = null
) {
    suspend operator fun invoke(
        filterQuery: FilterQuery?,
        fetchNextPage: Boolean = false,
        searchType: SearchType = SearchType.USER_REQUESTED_SEARCH
    ): ProductsAndRelatedCategories {
        // Both repositories are optional, so a Collection query without a collection repository
        // falls through to the empty result.
        if (filterQuery is FilterQuery.Collection && collectionRepository != null) {
            return collectionRepository.fetchCollectionProducts(filterQuery, fetchNextPage)
        }
        if (filterQuery is FilterQuery.Search && searchRepository != null) {
            // When a next page is requested, NEXT_PAGE replaces the given searchType, which
            // therefore only affects first-page searches.
            return searchRepository.searchProducts(
                filterQuery,
                if (fetchNextPage) SearchType.NEXT_PAGE else searchType
            )
        }
        // A null query, another query type or a missing repository yields an empty result, not an
        // error.
        return ProductsAndRelatedCategories()
    }
}

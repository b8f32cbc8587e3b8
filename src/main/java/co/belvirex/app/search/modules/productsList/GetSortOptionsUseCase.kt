/*
 * Fetches sort options for a query from the collection or non-collection sort repository, obtained
 * through the application's search feature.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption

class GetSortOptionsUseCase(
    private val belvirexBaseApplication: BelvirexBaseApplication
) {
    /**
     * A null query selects the non-collection repository and is replaced by a Search query with an
     * empty term.
     */
    suspend operator fun invoke(filterQuery: FilterQuery?): List<BaseSortOption> =
        getSortRepository(filterQuery is FilterQuery.Collection).getSortOptions(filterQuery ?: FilterQuery.Search(""))

    private fun getSortRepository(isCollection: Boolean): SortRepositoryInterface =
        belvirexBaseApplication.getSearchFeature().getSortRepository(isCollection)
}

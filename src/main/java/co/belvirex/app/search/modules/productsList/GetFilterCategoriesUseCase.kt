/*
 * Fetches filter categories for a query by asking the application's search feature for a filter
 * repository, collection or not, and delegating to it.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

class GetFilterCategoriesUseCase(
    private val belvirexBaseApplication: BelvirexBaseApplication
) {
    /**
     * Any query that is not a Collection, including null, selects the non-collection repository,
     * and the query is passed on unchanged.
     */
    suspend operator fun invoke(filterQuery: FilterQuery?): List<FilterCategory> =
        getFilterRepository(filterQuery is FilterQuery.Collection).getFilterCategories(filterQuery)

    private fun getFilterRepository(isCollection: Boolean): FilterRepositoryInterface =
        belvirexBaseApplication.getSearchFeature().getFilterRepository(isCollection)
}

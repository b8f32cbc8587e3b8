package co.belvirex.app.utils.repositories.sort

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption

/** The sort options of collection pages or of searches, from the search provider's sort data source. */
interface SortRepositoryInterface {

    val dataSource: CollectionSortDataSourceInterface

    suspend fun getSortOptions(filterQuery: FilterQuery): List<BaseSortOption>

    /** Creates the repository for collection pages (`true`) or for searches (`false`). */
    fun interface Factory {
        operator fun invoke(isCollection: Boolean): SortRepositoryInterface
    }
}

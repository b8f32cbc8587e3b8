package co.belvirex.app.utils.repositories.filter

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/** The filters of collection pages or of searches, from the search provider's filter data source. */
interface FilterRepositoryInterface {

    val dataSource: FilterDataSourceInterface

    /** The filter categories for [filterQuery] (none when it is null or they cannot be fetched). */
    suspend fun getFilterCategories(filterQuery: FilterQuery?): List<FilterCategory>

    /** Creates the repository for collection pages (`true`) or for searches (`false`). */
    fun interface Factory {
        operator fun invoke(isCollection: Boolean): FilterRepositoryInterface
    }
}

/*
 * Supplies the sort options for a search by passing the filter query to a sort data source. The
 * isCollection flag is given through the assisted Factory. The data source is built once, on first
 * use, and every later call reuses that instance.
 */
package co.belvirex.app.search.utils.repositories.sort

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SortRepository @AssistedInject constructor(
    @Assisted private val isCollection: Boolean,
    private val collectionSortDataSourceFactory: CollectionSortDataSourceInterface.Factory
) : SortRepositoryInterface {

    /**
     * This is created lazily, so the factory runs only on first access. The flag given at
     * construction then fixes which source this repository uses for its whole life.
     */
    override val dataSource: CollectionSortDataSourceInterface by lazy {
        getEnabledDataSource()
    }

    /**
     * Passes the query straight to the data source, so results and failures are the data source's
     * own.
     */
    override suspend fun getSortOptions(filterQuery: FilterQuery): List<BaseSortOption> {
        return dataSource.getSortOptions(filterQuery)
    }

    private fun getEnabledDataSource(): CollectionSortDataSourceInterface {
        return collectionSortDataSourceFactory(isCollection)
    }

    companion object {
        @AssistedFactory
        interface Factory {
            /**
             * The caller passes isCollection here; Dagger supplies the data source factory.
             */
            operator fun invoke(isCollection: Boolean): SortRepository
        }
    }
}

package co.belvirex.app.search.utils.repositories.filter

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Repository that provides access to filter data from either collection or search endpoints.
 *
 * Each instance gets its own data source based on the isCollection flag.
 *
 * @property isCollection Indicates whether this repository should use collection-specific endpoints.
 * @param filterDataSourceFactory Factory for creating filter data sources.
 */
class FilterRepository @AssistedInject constructor(
    @Assisted private val isCollection: Boolean,
    filterDataSourceFactory: FilterDataSourceInterface.Factory
) : FilterRepositoryInterface {

    /**
     * Lazy initialized data source - created on first access.
     */
    override val dataSource: FilterDataSourceInterface by lazy {
        // Runs once per repository instance, so each repository keeps one data source of the kind
        // chosen by isCollection.
        filterDataSourceFactory(isCollection)
    }

    override suspend fun getFilterCategories(filterQuery: FilterQuery?): List<FilterCategory> {
        return try {
            // A null query returns an empty list before the data source is touched, so the lazy
            // data source is not created for it.
            dataSource.fetchFilterCategories(filterQuery ?: return emptyList())
        } catch (e: Exception) {
            with(LogHelper) {
                // Qualified because inside with(LogHelper) a bare TAG would resolve against
                // LogHelper.
                logError(this@FilterRepository.TAG, "Failed to fetch filter categories", e)
            }
            emptyList()
        }
    }

    companion object {
        @AssistedFactory
        interface Factory {
            operator fun invoke(isCollection: Boolean): FilterRepository
        }
    }
}

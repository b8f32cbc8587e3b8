package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface

/**
 * The search feature, loaded by the application by class name. The app reads it through
 * [co.belvirex.app.di.dynamicfeatures.SearchFeature], which also exposes the implementation's other
 * public getters (search fragment, photo search, barcode scanner, collection sort sources).
 */
interface SearchFeatureInterface {

    val searchDataSource: SearchDataSourceInterface

    /**
     * The search recommendations source of the search feature (its type,
     * `SearchRecommendationsDataSourceInterface`, belongs to the feature), or null when none is enabled.
     */
    val searchRecommendationsDataSource: Any?

    /** The sort repository for a collection page (`true`, the default) or for a search (`false`). */
    fun getSortRepository(isCollection: Boolean = true): SortRepositoryInterface

    /** The filter repository for a collection page (`true`, the default) or for a search (`false`). */
    fun getFilterRepository(isCollection: Boolean = true): FilterRepositoryInterface

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        val entryPoint: EntryPointInterface

        fun get(dependencies: Dependencies): SearchFeatureInterface

        interface EntryPointInterface
    }

    /** What the application hands to the feature. */
    interface Dependencies {
        val belvirexBaseApplication: BelvirexBaseApplication

        fun integrationComponent(): IntegrationComponent

        fun repositoryComponent(): RepositoryComponent
    }
}

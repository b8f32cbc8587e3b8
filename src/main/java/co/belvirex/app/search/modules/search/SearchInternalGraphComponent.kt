/*
 * Declares the Dagger graph for search. Its bindings come from the three listed modules, the
 * provision methods of the two dependency components, and the application instance. Callers pull
 * repositories, factories, data sources and a BaseFragment through the getters, or use inject to
 * fill an entry point's members.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface

import dagger.BindsInstance
import dagger.Component

/**
 * Dagger's generated builder throws IllegalStateException at build if either dependency component
 * was not supplied.
 */
@Component(
    dependencies = [
        IntegrationComponent::class,
        RepositoryComponent::class
    ],
    modules = [
        InternalSearchFeature::class,
        ShopifyModule::class,
        LoggingModule::class
    ]
)
interface SearchInternalGraphComponent {

    fun getSortRepository(): SortRepositoryInterface.Factory

    fun getFilterRepository(): FilterRepositoryInterface.Factory

    fun getCollectionSortDataSource(): CollectionSortDataSourceInterface.Factory

    fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface

    fun getSearchFragment(): BaseFragment

    fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface

    fun getSearchDataSource(): SearchDataSourceInterface

    /**
     * Fills the injectable members of an existing entry point; it does not create the entry point.
     */
    fun inject(entryPoint: SearchFeatureImpl.EntryPoint)

    @Component.Builder
    interface Builder {
        // All three setters must be called, in any order, before build.
        fun build(): SearchInternalGraphComponent
        fun integrationComponent(integrationComponent: IntegrationComponent): Builder
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        // Binds the passed application object itself, so any binding in the graph can request
        // BelvirexBaseApplication without a provider method.
        @BindsInstance
        fun belvirexBaseApplication(belvirexBaseApplication: BelvirexBaseApplication): Builder
    }
}

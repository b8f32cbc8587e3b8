/*
 * Builds the search feature's internal Dagger graph from the caller's dependencies and exposes
 * objects taken from it. Provider.get builds the component, stores it in a file-level lateinit,
 * injects the EntryPoint, and then uses the injected assisted factory to create SearchFeatureImpl
 * with the same dependencies. internalGraph() returns that stored component after accessing the
 * application's searchFeature. The getters hand out injected instances, and sort and filter
 * repositories come from factories given the isCollection flag.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * Assigned only in Provider.get, and each call to get replaces it with a newly built component.
 */
private lateinit var internalGraphComponent: SearchInternalGraphComponent
fun internalGraph(): SearchInternalGraphComponent {
    // The result is unused; the feature is accessed so that its internal graph gets set up.
    BelvirexBaseApplication.instance.searchFeature
    // Reading this lateinit throws UninitializedPropertyAccessException if Provider.get has not
    // assigned it yet.
    return internalGraphComponent
}

@DoNotRename
class SearchFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: SearchFeatureInterface.Dependencies,
    private val searchFragment: BaseFragment,
    private val sortRepositoryFactory: SortRepositoryInterface.Factory,
    private val filterRepositoryFactory: FilterRepositoryInterface.Factory,
    private val photoSearchRepository: PhotoSearchRepositoryInterface,
    private val barcodeScannerDataSource: BarcodeScannerDataSourceInterface,
    private val collectionSortDataSourceFactory: CollectionSortDataSourceInterface.Factory,
    override val searchDataSource: SearchDataSourceInterface,
    override val searchRecommendationsDataSource: SearchRecommendationsDataSourceInterface?
) : SearchFeatureInterface {

    companion object Provider : SearchFeatureInterface.Provider {
        override val entryPoint = EntryPoint()

        /**
         * Each call builds a new component. The order matters: the component must be stored and
         * inject must run before the factory is used.
         */
        override fun get(dependencies: SearchFeatureInterface.Dependencies): SearchFeatureInterface {
            DaggerSearchInternalGraphComponent
                .builder()
                .belvirexBaseApplication(dependencies.belvirexBaseApplication)
                .integrationComponent(dependencies.integrationComponent())
                .repositoryComponent(dependencies.repositoryComponent())
                .build()
                .also {
                    internalGraphComponent = it
                    // This sets searchFeatureImplFactory. Without this step, the factory read on
                    // the next line would throw.
                    it.inject(entryPoint)
                }
            // Dependencies is the assisted argument. Every other constructor parameter is supplied
            // by the component just built.
            return entryPoint.searchFeatureImplFactory.create(dependencies)
        }
    }

    class EntryPoint : SearchFeatureInterface.Provider.EntryPointInterface {
        /**
         * This is lateinit, so it is usable only after inject(entryPoint) has run.
         */
        @Inject lateinit var searchFeatureImplFactory: SearchFeatureImplFactory
    }

    @AssistedFactory
    interface SearchFeatureImplFactory {
        fun create(dependencies: SearchFeatureInterface.Dependencies): SearchFeatureImpl
    }

    fun getSearchFragment(): BaseFragment = searchFragment

    override fun getSortRepository(isCollection: Boolean): SortRepositoryInterface {
        // The flag is passed unchanged to the factory. Whatever that factory returns for the flag
        // is what the caller receives.
        return sortRepositoryFactory.invoke(isCollection)
    }

    override fun getFilterRepository(isCollection: Boolean): FilterRepositoryInterface {
        return filterRepositoryFactory.invoke(isCollection)
    }

    fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface {
        return photoSearchRepository
    }

    fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface {
        return barcodeScannerDataSource
    }

    fun getCollectionSortDataSourceFactory(): CollectionSortDataSourceInterface.Factory {
        return collectionSortDataSourceFactory
    }
}

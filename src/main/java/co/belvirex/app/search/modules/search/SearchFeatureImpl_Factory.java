/*
 * Builds SearchFeatureImpl objects that need one value known only at call time, a
 * SearchFeatureInterface.Dependencies, alongside eight values taken from the dependency graph.
 * Unlike the companion factories it does not implement Factory, because its get method takes that
 * runtime argument. SearchFeatureImpl_SearchFeatureImplFactory_Impl wraps an instance of this
 * class and forwards each create call to get. The eight providers are stored untouched at
 * construction and resolved only inside get, so every call yields a new SearchFeatureImpl built
 * from whatever each provider returns at that moment.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;
import co.belvirex.app.modules.base.BaseFragment;
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface;
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface;
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface;
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface;
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface;
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface;

import javax.inject.Provider;

public final class SearchFeatureImpl_Factory {
  /**
   * The fragment arrives through a provider typed as BaseFragment, so any BaseFragment subclass
   * bound in the graph satisfies it.
   */
  private final Provider<BaseFragment> searchFragmentProvider;

  /**
   * Three of the providers yield factory objects for sorting, filtering and collection sorting
   * rather than the repositories or data sources themselves.
   */
  private final Provider<SortRepositoryInterface.Factory> sortRepositoryFactoryProvider;

  private final Provider<FilterRepositoryInterface.Factory> filterRepositoryFactoryProvider;

  private final Provider<PhotoSearchRepositoryInterface> photoSearchRepositoryProvider;

  private final Provider<BarcodeScannerDataSourceInterface> barcodeScannerDataSourceProvider;

  private final Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider;

  private final Provider<SearchDataSourceInterface> searchDataSourceProvider;

  private final Provider<SearchRecommendationsDataSourceInterface> searchRecommendationsDataSourceProvider;

  public SearchFeatureImpl_Factory(Provider<BaseFragment> searchFragmentProvider,
      Provider<SortRepositoryInterface.Factory> sortRepositoryFactoryProvider,
      Provider<FilterRepositoryInterface.Factory> filterRepositoryFactoryProvider,
      Provider<PhotoSearchRepositoryInterface> photoSearchRepositoryProvider,
      Provider<BarcodeScannerDataSourceInterface> barcodeScannerDataSourceProvider,
      Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider,
      Provider<SearchDataSourceInterface> searchDataSourceProvider,
      Provider<SearchRecommendationsDataSourceInterface> searchRecommendationsDataSourceProvider) {
    this.searchFragmentProvider = searchFragmentProvider;
    this.sortRepositoryFactoryProvider = sortRepositoryFactoryProvider;
    this.filterRepositoryFactoryProvider = filterRepositoryFactoryProvider;
    this.photoSearchRepositoryProvider = photoSearchRepositoryProvider;
    this.barcodeScannerDataSourceProvider = barcodeScannerDataSourceProvider;
    this.collectionSortDataSourceFactoryProvider = collectionSortDataSourceFactoryProvider;
    this.searchDataSourceProvider = searchDataSourceProvider;
    this.searchRecommendationsDataSourceProvider = searchRecommendationsDataSourceProvider;
  }

  /**
   * The caller's dependencies are passed through unchanged as the first constructor argument, and
   * the providers are queried left to right in field order. Nothing is cached, so two calls give
   * two distinct SearchFeatureImpl objects.
   */
  public SearchFeatureImpl get(SearchFeatureInterface.Dependencies dependencies) {
    return newInstance(dependencies, searchFragmentProvider.get(), sortRepositoryFactoryProvider.get(), filterRepositoryFactoryProvider.get(), photoSearchRepositoryProvider.get(), barcodeScannerDataSourceProvider.get(), collectionSortDataSourceFactoryProvider.get(), searchDataSourceProvider.get(), searchRecommendationsDataSourceProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is resolved here.
   */
  public static SearchFeatureImpl_Factory create(
      Provider<BaseFragment> searchFragmentProvider,
      Provider<SortRepositoryInterface.Factory> sortRepositoryFactoryProvider,
      Provider<FilterRepositoryInterface.Factory> filterRepositoryFactoryProvider,
      Provider<PhotoSearchRepositoryInterface> photoSearchRepositoryProvider,
      Provider<BarcodeScannerDataSourceInterface> barcodeScannerDataSourceProvider,
      Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider,
      Provider<SearchDataSourceInterface> searchDataSourceProvider,
      Provider<SearchRecommendationsDataSourceInterface> searchRecommendationsDataSourceProvider) {
    return new SearchFeatureImpl_Factory(searchFragmentProvider, sortRepositoryFactoryProvider, filterRepositoryFactoryProvider, photoSearchRepositoryProvider, barcodeScannerDataSourceProvider, collectionSortDataSourceFactoryProvider, searchDataSourceProvider, searchRecommendationsDataSourceProvider);
  }

  /**
   * Public and static so code holding all nine values can create the feature directly. It is a
   * plain constructor call with the same argument order.
   */
  public static SearchFeatureImpl newInstance(SearchFeatureInterface.Dependencies dependencies,
      BaseFragment searchFragment, SortRepositoryInterface.Factory sortRepositoryFactory,
      FilterRepositoryInterface.Factory filterRepositoryFactory,
      PhotoSearchRepositoryInterface photoSearchRepository,
      BarcodeScannerDataSourceInterface barcodeScannerDataSource,
      CollectionSortDataSourceInterface.Factory collectionSortDataSourceFactory,
      SearchDataSourceInterface searchDataSource,
      SearchRecommendationsDataSourceInterface searchRecommendationsDataSource) {
    // Each call allocates a new object, and this class never stores the created feature.
    return new SearchFeatureImpl(dependencies, searchFragment, sortRepositoryFactory, filterRepositoryFactory, photoSearchRepository, barcodeScannerDataSource, collectionSortDataSourceFactory, searchDataSource, searchRecommendationsDataSource);
  }
}

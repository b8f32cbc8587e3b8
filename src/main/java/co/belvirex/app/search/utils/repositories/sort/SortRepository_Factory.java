/*
 * Builds SortRepository objects by pairing a caller-given isPreview flag with a collection sort
 * data-source factory taken from an injected Provider. get resolves that provider and passes both
 * values to newInstance, which calls the constructor, while create is the static way to build this
 * factory.
 */
package co.belvirex.app.search.utils.repositories.sort;

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;

import javax.inject.Provider;

public final class SortRepository_Factory {
  private final Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider;

  public SortRepository_Factory(
      Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider) {
    this.collectionSortDataSourceFactoryProvider = collectionSortDataSourceFactoryProvider;
  }

  public SortRepository get(boolean isPreview) {
    // The provider is asked again on each call, so whether repositories share one data-source
    // factory depends on that provider's binding.
    return newInstance(isPreview, collectionSortDataSourceFactoryProvider.get());
  }

  public static SortRepository_Factory create(
      Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider) {
    return new SortRepository_Factory(collectionSortDataSourceFactoryProvider);
  }

  /**
   * Being static, it builds a repository from a data-source factory given directly instead of
   * through a Provider.
   */
  public static SortRepository newInstance(boolean isPreview,
      CollectionSortDataSourceInterface.Factory collectionSortDataSource) {
    return new SortRepository(isPreview, collectionSortDataSource);
  }
}

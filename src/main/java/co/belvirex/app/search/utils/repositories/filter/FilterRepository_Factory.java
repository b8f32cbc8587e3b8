/*
 * Builds FilterRepository objects from a caller-given isPreview flag and a filter data-source
 * factory taken from an injected Provider. get resolves the provider and hands both values to
 * newInstance, which does the construction, while create is the static way to build this factory.
 */
package co.belvirex.app.search.utils.repositories.filter;

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface;

import javax.inject.Provider;

public final class FilterRepository_Factory {
  private final Provider<FilterDataSourceInterface.Factory> filterDataSourceFactoryProvider;

  public FilterRepository_Factory(
      Provider<FilterDataSourceInterface.Factory> filterDataSourceFactoryProvider) {
    this.filterDataSourceFactoryProvider = filterDataSourceFactoryProvider;
  }

  public FilterRepository get(boolean isPreview) {
    // The provider is queried on every call, so its own binding decides whether repositories share
    // one data-source factory.
    return newInstance(isPreview, filterDataSourceFactoryProvider.get());
  }

  public static FilterRepository_Factory create(
      Provider<FilterDataSourceInterface.Factory> filterDataSourceFactoryProvider) {
    return new FilterRepository_Factory(filterDataSourceFactoryProvider);
  }

  /**
   * Being static, it builds a repository from an explicit data-source factory with no Provider
   * involved.
   */
  public static FilterRepository newInstance(boolean isPreview,
      FilterDataSourceInterface.Factory filterDataSource) {
    return new FilterRepository(isPreview, filterDataSource);
  }
}

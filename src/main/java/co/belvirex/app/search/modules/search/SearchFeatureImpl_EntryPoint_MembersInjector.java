/*
 * Fills the searchFeatureImplFactory field of SearchFeatureImpl.EntryPoint after that object
 * already exists, because the field is set directly rather than through a constructor.
 * injectMembers resolves the provider once per call and delegates to the static inject method,
 * which performs the plain field write.
 */
package co.belvirex.app.search.modules.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<SearchFeatureImpl.EntryPoint> {
  private final Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider;

  public SearchFeatureImpl_EntryPoint_MembersInjector(
      Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider) {
    this.searchFeatureImplFactoryProvider = searchFeatureImplFactoryProvider;
  }

  public static MembersInjector<SearchFeatureImpl.EntryPoint> create(
      Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider) {
    return new SearchFeatureImpl_EntryPoint_MembersInjector(searchFeatureImplFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFeatureImpl.EntryPoint instance) {
    injectSearchFeatureImplFactory(instance, searchFeatureImplFactoryProvider.get());
  }

  public static void injectSearchFeatureImplFactory(SearchFeatureImpl.EntryPoint instance,
      SearchFeatureImpl.SearchFeatureImplFactory searchFeatureImplFactory) {
    // This is a direct assignment, so the field cannot be private; calling this again replaces any
    // earlier value.
    instance.searchFeatureImplFactory = searchFeatureImplFactory;
  }
}

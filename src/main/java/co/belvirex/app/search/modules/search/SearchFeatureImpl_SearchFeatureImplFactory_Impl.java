/*
 * Adapts SearchFeatureImpl_Factory to the SearchFeatureImplFactory interface, so callers ask for a
 * feature by passing Dependencies to create while the wrapped factory resolves everything else.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SearchFeatureImpl_SearchFeatureImplFactory_Impl implements SearchFeatureImpl.SearchFeatureImplFactory {
  private final SearchFeatureImpl_Factory delegateFactory;

  SearchFeatureImpl_SearchFeatureImplFactory_Impl(SearchFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchFeatureImpl create(SearchFeatureInterface.Dependencies dependencies) {
    return delegateFactory.get(dependencies);
  }

  public static Provider<SearchFeatureImpl.SearchFeatureImplFactory> create(
      SearchFeatureImpl_Factory delegateFactory) {
    // InstanceFactory makes the returned Provider hand back this one adapter on every get().
    return InstanceFactory.create(new SearchFeatureImpl_SearchFeatureImplFactory_Impl(delegateFactory));
  }
}

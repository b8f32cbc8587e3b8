/*
 * Adapts the filter repository factory to the companion Factory interface, so callers supply only
 * the isPreview flag and the data-source factory comes from the delegate.
 */
package co.belvirex.app.search.utils.repositories.filter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FilterRepository_Companion_Factory_Impl implements FilterRepository.Companion.Factory {
  private final FilterRepository_Factory delegateFactory;

  FilterRepository_Companion_Factory_Impl(FilterRepository_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FilterRepository invoke(boolean isPreview) {
    // The flag is forwarded unchanged, and each call builds a new FilterRepository.
    return delegateFactory.get(isPreview);
  }

  public static Provider<FilterRepository.Companion.Factory> create(
      FilterRepository_Factory delegateFactory) {
    // The Provider returns this one adapter instance on every get().
    return InstanceFactory.create(new FilterRepository_Companion_Factory_Impl(delegateFactory));
  }
}

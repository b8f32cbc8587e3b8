/*
 * Adapts the sort repository factory to the companion Factory interface, so callers pass just the
 * isPreview flag and the delegate supplies the sort data-source factory.
 */
package co.belvirex.app.search.utils.repositories.sort;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SortRepository_Companion_Factory_Impl implements SortRepository.Companion.Factory {
  private final SortRepository_Factory delegateFactory;

  SortRepository_Companion_Factory_Impl(SortRepository_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SortRepository invoke(boolean isPreview) {
    // Each call forwards the flag unchanged and yields a new SortRepository.
    return delegateFactory.get(isPreview);
  }

  public static Provider<SortRepository.Companion.Factory> create(
      SortRepository_Factory delegateFactory) {
    // The Provider returns this one adapter instance on every get().
    return InstanceFactory.create(new SortRepository_Companion_Factory_Impl(delegateFactory));
  }
}

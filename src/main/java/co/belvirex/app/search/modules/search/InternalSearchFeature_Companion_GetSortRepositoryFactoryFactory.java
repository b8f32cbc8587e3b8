/*
 * Dagger factory that supplies the sort repository factory. It passes the
 * SortRepository.Companion.Factory from its single provider to
 * InternalSearchFeature.Companion.getSortRepositoryFactory and returns the non-null result.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.repositories.sort.SortRepository;
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory implements Factory<SortRepositoryInterface.Factory> {
  private final Provider<SortRepository.Companion.Factory> factoryProvider;

  public InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory(
      Provider<SortRepository.Companion.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SortRepositoryInterface.Factory get() {
    // The provider is resolved on each get call before the companion method runs.
    return getSortRepositoryFactory(factoryProvider.get());
  }

  public static InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory create(
      Provider<SortRepository.Companion.Factory> factoryProvider) {
    return new InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory(factoryProvider);
  }

  public static SortRepositoryInterface.Factory getSortRepositoryFactory(
      SortRepository.Companion.Factory factory) {
    // Throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getSortRepositoryFactory(factory));
  }
}

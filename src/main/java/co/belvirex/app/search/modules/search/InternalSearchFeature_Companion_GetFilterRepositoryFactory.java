/*
 * Dagger factory that supplies the filter repository factory. It hands a
 * FilterRepository.Companion.Factory, obtained from its single provider, to
 * InternalSearchFeature.Companion.getFilterRepository. It returns the non-null result.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.repositories.filter.FilterRepository;
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_GetFilterRepositoryFactory implements Factory<FilterRepositoryInterface.Factory> {
  private final Provider<FilterRepository.Companion.Factory> filterRepositoryFactoryProvider;

  public InternalSearchFeature_Companion_GetFilterRepositoryFactory(
      Provider<FilterRepository.Companion.Factory> filterRepositoryFactoryProvider) {
    this.filterRepositoryFactoryProvider = filterRepositoryFactoryProvider;
  }

  @Override
  public FilterRepositoryInterface.Factory get() {
    // The provider is resolved on every get call, so whether the same instance comes back depends
    // on how that provider is scoped.
    return getFilterRepository(filterRepositoryFactoryProvider.get());
  }

  public static InternalSearchFeature_Companion_GetFilterRepositoryFactory create(
      Provider<FilterRepository.Companion.Factory> filterRepositoryFactoryProvider) {
    return new InternalSearchFeature_Companion_GetFilterRepositoryFactory(filterRepositoryFactoryProvider);
  }

  public static FilterRepositoryInterface.Factory getFilterRepository(
      FilterRepository.Companion.Factory filterRepositoryFactory) {
    // Throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getFilterRepository(filterRepositoryFactory));
  }
}

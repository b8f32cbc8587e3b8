/*
 * Supplies BeyondSearchHelper instances, each built around one multi-currency repository pulled
 * from a Provider when get() runs. create and newInstance give static access to the same steps.
 */
package co.belvirex.app.search.modules.search.beyond;

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondSearchHelper_Factory implements Factory<BeyondSearchHelper> {
  private final Provider<MultiCurrencyRepositoryInterface> multiCurrencyRepositoryProvider;

  public BeyondSearchHelper_Factory(
      Provider<MultiCurrencyRepositoryInterface> multiCurrencyRepositoryProvider) {
    this.multiCurrencyRepositoryProvider = multiCurrencyRepositoryProvider;
  }

  @Override
  public BeyondSearchHelper get() {
    // The repository is fetched on each call, so sharing across helpers depends on that provider's
    // binding.
    return newInstance(multiCurrencyRepositoryProvider.get());
  }

  public static BeyondSearchHelper_Factory create(
      Provider<MultiCurrencyRepositoryInterface> multiCurrencyRepositoryProvider) {
    return new BeyondSearchHelper_Factory(multiCurrencyRepositoryProvider);
  }

  public static BeyondSearchHelper newInstance(
      MultiCurrencyRepositoryInterface multiCurrencyRepository) {
    return new BeyondSearchHelper(multiCurrencyRepository);
  }
}

/*
 * Builds AccountFeatureImpl from the caller's Dependencies and a ViewModelFactory. The factory is
 * taken from the stored Provider on each call to get, which is the only difference from
 * newInstance, where the caller passes the factory. create and the constructor only keep the
 * provider, so no feature is built until get is called.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;

import javax.inject.Provider;

public final class AccountFeatureImpl_Factory {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AccountFeatureImpl_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public AccountFeatureImpl get(AccountFeatureInterface.Dependencies dependencies) {
    return newInstance(dependencies, viewModelFactoryProvider.get());
  }

  public static AccountFeatureImpl_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AccountFeatureImpl_Factory(viewModelFactoryProvider);
  }

  public static AccountFeatureImpl newInstance(AccountFeatureInterface.Dependencies dependencies,
      ViewModelFactory viewModelFactory) {
    return new AccountFeatureImpl(dependencies, viewModelFactory);
  }
}

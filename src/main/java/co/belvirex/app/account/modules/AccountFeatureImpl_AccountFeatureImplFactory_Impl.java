/*
 * Adapts the factory interface AccountFeatureImpl.AccountFeatureImplFactory onto
 * AccountFeatureImpl_Factory: create(dependencies) passes the caller's dependencies straight to
 * the delegate. The static create wraps one adapter in a Provider that returns that same adapter
 * on every get().
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AccountFeatureImpl_AccountFeatureImplFactory_Impl implements AccountFeatureImpl.AccountFeatureImplFactory {
  private final AccountFeatureImpl_Factory delegateFactory;

  AccountFeatureImpl_AccountFeatureImplFactory_Impl(AccountFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccountFeatureImpl create(AccountFeatureInterface.Dependencies dependencies) {
    // Nothing is kept here; whatever the delegate returns for these dependencies goes back to the
    // caller as is.
    return delegateFactory.get(dependencies);
  }

  public static Provider<AccountFeatureImpl.AccountFeatureImplFactory> create(
      AccountFeatureImpl_Factory delegateFactory) {
    return InstanceFactory.create(new AccountFeatureImpl_AccountFeatureImplFactory_Impl(delegateFactory));
  }
}

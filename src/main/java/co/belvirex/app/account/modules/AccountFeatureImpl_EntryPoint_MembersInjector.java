/*
 * Fills the accountFeatureImplFactory field of an AccountFeatureImpl.EntryPoint. injectMembers
 * asks the provider for a factory at the moment of injection, then writes it through the static
 * injectAccountFeatureImplFactory. That static method can also be called directly when a factory
 * is already at hand.
 */
package co.belvirex.app.account.modules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<AccountFeatureImpl.EntryPoint> {
  private final Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider;

  public AccountFeatureImpl_EntryPoint_MembersInjector(
      Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider) {
    this.accountFeatureImplFactoryProvider = accountFeatureImplFactoryProvider;
  }

  public static MembersInjector<AccountFeatureImpl.EntryPoint> create(
      Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider) {
    return new AccountFeatureImpl_EntryPoint_MembersInjector(accountFeatureImplFactoryProvider);
  }

  @Override
  public void injectMembers(AccountFeatureImpl.EntryPoint instance) {
    // The provider is asked on each injection, so an entry point injected twice holds whatever the
    // provider returned the second time.
    injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
  }

  public static void injectAccountFeatureImplFactory(AccountFeatureImpl.EntryPoint instance,
      AccountFeatureImpl.AccountFeatureImplFactory accountFeatureImplFactory) {
    // Assigns the field directly, so the field must stay non-private; any earlier value is
    // overwritten.
    instance.accountFeatureImplFactory = accountFeatureImplFactory;
  }
}

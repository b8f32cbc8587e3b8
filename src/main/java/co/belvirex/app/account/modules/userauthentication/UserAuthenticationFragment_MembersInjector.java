/*
 * Fills the view model factory field of a UserAuthenticationFragment from a provider; the fragment
 * must be injected before it reads that field.
 */
package co.belvirex.app.account.modules.userauthentication;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserAuthenticationFragment_MembersInjector implements MembersInjector<UserAuthenticationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserAuthenticationFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserAuthenticationFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserAuthenticationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserAuthenticationFragment instance) {
    // The provider is read on each injection, so every fragment gets what the binding yields at
    // that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UserAuthenticationFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // A plain field write, which only compiles while the field is not private.
    instance.viewModelFactory = viewModelFactory;
  }
}

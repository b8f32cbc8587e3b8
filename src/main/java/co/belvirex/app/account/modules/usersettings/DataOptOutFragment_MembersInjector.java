/*
 * Fills the view model factory field of a DataOptOutFragment from a provider, which is read afresh
 * on each injectMembers call.
 */
package co.belvirex.app.account.modules.usersettings;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DataOptOutFragment_MembersInjector implements MembersInjector<DataOptOutFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataOptOutFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataOptOutFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataOptOutFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataOptOutFragment instance) {
    // Must run before the fragment first reads viewModelFactory, or that read finds no factory
    // there.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DataOptOutFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}

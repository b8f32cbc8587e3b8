/*
 * Sets BlocksPageFragment's viewModelFactory field for Dagger. The injector keeps a Provider, and
 * each injectMembers call asks it for a factory and writes it to the field through the static
 * injectViewModelFactory.
 */
package co.belvirex.app.blockspage.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BlocksPageFragment_MembersInjector implements MembersInjector<BlocksPageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BlocksPageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BlocksPageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BlocksPageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BlocksPageFragment instance) {
    // get runs on every injection, so whether fragments share one factory depends on how the
    // provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static, this lets a component inject a factory it already holds without going through a
   * Provider. The annotation names the field being set.
   */
  @InjectedFieldSignature("co.belvirex.app.blockspage.view.BlocksPageFragment.viewModelFactory")
  public static void injectViewModelFactory(BlocksPageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

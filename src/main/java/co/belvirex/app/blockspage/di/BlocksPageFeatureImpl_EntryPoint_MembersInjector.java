/*
 * Dagger members injector for BlocksPageFeatureImpl.EntryPoint. It fills the entry point's
 * lateinit factory field from a provider of BlocksPageFeatureImplFactory. injectMembers must run
 * before the entry point's factory is read.
 */
package co.belvirex.app.blockspage.di;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BlocksPageFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<BlocksPageFeatureImpl.EntryPoint> {
  private final Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> factoryProvider;

  public BlocksPageFeatureImpl_EntryPoint_MembersInjector(
      Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BlocksPageFeatureImpl.EntryPoint> create(
      Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> factoryProvider) {
    return new BlocksPageFeatureImpl_EntryPoint_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BlocksPageFeatureImpl.EntryPoint instance) {
    // Resolves the provider at injection time, so each injected entry point gets whatever instance
    // the provider returns at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static setter that sets the public field; Dagger components can also call it directly.
   */
  @InjectedFieldSignature("co.belvirex.app.blockspage.di.BlocksPageFeatureImpl.EntryPoint.factory")
  public static void injectFactory(BlocksPageFeatureImpl.EntryPoint instance,
      BlocksPageFeatureImpl.BlocksPageFeatureImplFactory factory) {
    instance.factory = factory;
  }
}

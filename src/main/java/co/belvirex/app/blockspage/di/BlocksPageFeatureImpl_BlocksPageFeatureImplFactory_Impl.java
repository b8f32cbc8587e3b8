/*
 * Dagger's implementation of BlocksPageFeatureImplFactory. Each create call forwards its
 * dependencies to a shared BlocksPageFeatureImpl_Factory, which builds a new feature.
 */
package co.belvirex.app.blockspage.di;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl implements BlocksPageFeatureImpl.BlocksPageFeatureImplFactory {
  private final BlocksPageFeatureImpl_Factory delegateFactory;

  BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl(BlocksPageFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BlocksPageFeatureImpl create(BlocksPageFeatureInterface.Dependencies dependencies) {
    // Delegates to get(dependencies), which constructs a new BlocksPageFeatureImpl on every call.
    return delegateFactory.get(dependencies);
  }

  /**
   * Wraps one factory instance in a provider that always returns that same instance.
   */
  public static Provider<BlocksPageFeatureImpl.BlocksPageFeatureImplFactory> create(
      BlocksPageFeatureImpl_Factory delegateFactory) {
    return InstanceFactory.create(new BlocksPageFeatureImpl_BlocksPageFeatureImplFactory_Impl(delegateFactory));
  }
}

/*
 * Dagger factory for the gated login repository. Both get and the static
 * providesGatedLoginRepository call the companion's provider anew on each call. create always
 * returns one shared factory, held in a nested class that Java initializes on first use.
 */
package co.belvirex.app.blockspage.di;

import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory implements Factory<GatedLoginRepositoryInterface> {
  @Override
  public GatedLoginRepositoryInterface get() {
    return providesGatedLoginRepository();
  }

  public static InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GatedLoginRepositoryInterface providesGatedLoginRepository() {
    // A null from the provider throws here rather than reaching the dependency graph.
    return Preconditions.checkNotNullFromProvides(InternalBlocksPageFeature.Companion.providesGatedLoginRepository());
  }

  private static final class InstanceHolder {
    private static final InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory INSTANCE = new InternalBlocksPageFeature_Companion_ProvidesGatedLoginRepositoryFactory();
  }
}

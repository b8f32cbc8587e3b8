/*
 * Supplies the FeatureFlagRepositoryInterface binding by calling FeatureFlagModule's companion
 * provider, through one shared factory instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class FeatureFlagModule_Companion_ProvidesFeatureFlagFactory implements Factory<FeatureFlagRepositoryInterface> {
  @Override
  public FeatureFlagRepositoryInterface get() {
    return providesFeatureFlag();
  }

  public static FeatureFlagModule_Companion_ProvidesFeatureFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlagRepositoryInterface providesFeatureFlag() {
    // checkNotNullFromProvides throws a NullPointerException if the provider returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlag());
  }

  // The holder defers building the factory until create() first runs, and class initialisation
  // guarantees it is built once.
  private static final class InstanceHolder {
    private static final FeatureFlagModule_Companion_ProvidesFeatureFlagFactory INSTANCE = new FeatureFlagModule_Companion_ProvidesFeatureFlagFactory();
  }
}

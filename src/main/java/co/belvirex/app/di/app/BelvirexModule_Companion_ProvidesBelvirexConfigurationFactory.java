/*
 * Supplies BelvirexConfigurationInterface to the Dagger graph; every get() delegates to
 * BelvirexModule.Companion.providesBelvirexConfiguration.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory implements Factory<BelvirexConfigurationInterface> {
  @Override
  public BelvirexConfigurationInterface get() {
    return providesBelvirexConfiguration();
  }

  public static BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory create() {
    // The factory holds no state, so all callers share one instance, made lazily when this call
    // first loads InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static BelvirexConfigurationInterface providesBelvirexConfiguration() {
    // Fails with NullPointerException when the module returns null, instead of handing a null to
    // injected code.
    return Preconditions.checkNotNullFromProvides(BelvirexModule.Companion.providesBelvirexConfiguration());
  }

  private static final class InstanceHolder {
    private static final BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory INSTANCE = new BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory();
  }
}

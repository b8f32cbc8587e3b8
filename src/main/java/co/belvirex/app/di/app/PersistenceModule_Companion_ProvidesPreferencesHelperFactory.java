/*
 * Supplies PreferencesHelperInterface to the Dagger graph; each get() calls
 * PersistenceModule.Companion.providesPreferencesHelper, which in turn calls
 * PreferencesHelper.getInstance().
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class PersistenceModule_Companion_ProvidesPreferencesHelperFactory implements Factory<PreferencesHelperInterface> {
  @Override
  public PreferencesHelperInterface get() {
    // Not cached: whether callers share one helper depends on getInstance().
    return providesPreferencesHelper();
  }

  public static PersistenceModule_Companion_ProvidesPreferencesHelperFactory create() {
    // No state is kept, so one instance, created lazily by the holder class, is returned to every
    // caller.
    return InstanceHolder.INSTANCE;
  }

  public static PreferencesHelperInterface providesPreferencesHelper() {
    // Throws NullPointerException if getInstance() returns null.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.Companion.providesPreferencesHelper());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_Companion_ProvidesPreferencesHelperFactory INSTANCE = new PersistenceModule_Companion_ProvidesPreferencesHelperFactory();
  }
}

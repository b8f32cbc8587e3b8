/*
 * Supplies AnalyticsInterface to the Dagger graph by delegating each request to
 * AnalyticsModule.Companion.providesAnalyticsHelper, and rejects a null result.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory implements Factory<AnalyticsInterface> {
  @Override
  public AnalyticsInterface get() {
    return providesAnalyticsHelper();
  }

  public static AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory create() {
    // The factory keeps no state, so one shared instance serves every caller; the holder class
    // creates it on the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsInterface providesAnalyticsHelper() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.providesAnalyticsHelper());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory INSTANCE = new AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory();
  }
}

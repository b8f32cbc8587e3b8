/*
 * Supplies LogHelperInterface to the Dagger graph by delegating to
 * LoggingModule.Companion.providesLogHelper on each get().
 */
package co.belvirex.app.di.app;

import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class LoggingModule_Companion_ProvidesLogHelperFactory implements Factory<LogHelperInterface> {
  @Override
  public LogHelperInterface get() {
    // Nothing is cached here; the module method runs again for each request.
    return providesLogHelper();
  }

  public static LoggingModule_Companion_ProvidesLogHelperFactory create() {
    // One stateless instance, created on first use through the holder class, serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static LogHelperInterface providesLogHelper() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(LoggingModule.Companion.providesLogHelper());
  }

  private static final class InstanceHolder {
    private static final LoggingModule_Companion_ProvidesLogHelperFactory INSTANCE = new LoggingModule_Companion_ProvidesLogHelperFactory();
  }
}

/*
 * Gives the dependency graph a Context by taking the application from its provider and passing it
 * to the module's providesContext on every get, with no caching. The static create and
 * providesContext let callers build the factory or skip it.
 */
package co.belvirex.app.di.app;

import android.content.Context;
import co.belvirex.app.BelvirexBaseApplication;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ApplicationContextModule_Companion_ProvidesContextFactory implements Factory<Context> {
  private final Provider<BelvirexBaseApplication> applicationProvider;

  public ApplicationContextModule_Companion_ProvidesContextFactory(Provider<BelvirexBaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return providesContext(applicationProvider.get());
  }

  public static ApplicationContextModule_Companion_ProvidesContextFactory create(Provider<BelvirexBaseApplication> applicationProvider) {
    return new ApplicationContextModule_Companion_ProvidesContextFactory(applicationProvider);
  }

  public static Context providesContext(BelvirexBaseApplication application) {
    // A null result from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(ApplicationContextModule.Companion.providesContext(application));
  }
}

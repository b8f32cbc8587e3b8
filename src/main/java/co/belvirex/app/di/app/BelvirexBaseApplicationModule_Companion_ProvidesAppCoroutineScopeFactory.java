/*
 * Supplies the application-wide CoroutineScope, which the module qualifies as Application, by
 * reading applicationScope from the BelvirexBaseApplication that its provider hands out.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.BelvirexBaseApplication;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory implements Factory<CoroutineScope> {
  // Source of the application; it is asked again on every get() rather than held as a resolved
  // value.
  private final Provider<BelvirexBaseApplication> applicationProvider;

  public BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(Provider<BelvirexBaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesAppCoroutineScope(applicationProvider.get());
  }

  public static BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory create(Provider<BelvirexBaseApplication> applicationProvider) {
    // Unlike the stateless factories, this one holds a provider, so each create() call builds a
    // new factory.
    return new BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(applicationProvider);
  }

  public static CoroutineScope providesAppCoroutineScope(BelvirexBaseApplication application) {
    // Throws NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(BelvirexBaseApplicationModule.Companion.providesAppCoroutineScope(application));
  }
}

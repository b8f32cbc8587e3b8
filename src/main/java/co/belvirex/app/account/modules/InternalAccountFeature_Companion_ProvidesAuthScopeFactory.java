/*
 * Provides the coroutine scope for authentication work.
 * InternalAccountFeature.Companion.providesAuthScope derives it from the application scope, which
 * get() resolves on every call.
 */
package co.belvirex.app.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class InternalAccountFeature_Companion_ProvidesAuthScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  public InternalAccountFeature_Companion_ProvidesAuthScopeFactory(Provider<CoroutineScope> applicationScopeProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesAuthScope(applicationScopeProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesAuthScopeFactory create(Provider<CoroutineScope> applicationScopeProvider) {
    return new InternalAccountFeature_Companion_ProvidesAuthScopeFactory(applicationScopeProvider);
  }

  public static CoroutineScope providesAuthScope(CoroutineScope applicationScope) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    // Consumers of this binding therefore never receive a null scope.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesAuthScope(applicationScope));
  }
}

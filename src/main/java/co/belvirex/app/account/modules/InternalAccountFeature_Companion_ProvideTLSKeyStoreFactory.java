/*
 * Supplies a KeyStore for TLS built from the Multipass integration settings, a Context and a
 * logger. get() resolves the three providers on each call and passes their values to
 * InternalAccountFeature.Companion.provideTLSKeyStore, where the key store is actually made. No
 * null check wraps that call, unlike the auth scope binding, so whatever the companion method
 * returns, null included, reaches the consumer unchanged.
 */
package co.belvirex.app.account.modules;

import android.content.Context;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import java.security.KeyStore;
import javax.inject.Provider;

public final class InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory implements Factory<KeyStore> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<Context> contextProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public KeyStore get() {
    // Nothing is cached here: each get() resolves the providers again and calls the companion
    // method again.
    return provideTLSKeyStore(multipassIntegrationProvider.get(), contextProvider.get(), loggerProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<Context> contextProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory(multipassIntegrationProvider, contextProvider, loggerProvider);
  }

  /**
   * Static so that a component holding already-resolved values can call it without going through
   * the provider objects.
   */
  public static KeyStore provideTLSKeyStore(MultipassIntegration multipassIntegration,
      Context context,
      LogHelperInterface logger) {
    return InternalAccountFeature.Companion.provideTLSKeyStore(multipassIntegration, context, logger);
  }
}

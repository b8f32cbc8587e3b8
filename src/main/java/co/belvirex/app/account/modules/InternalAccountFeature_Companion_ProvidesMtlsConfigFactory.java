/*
 * Supplies the mutual-TLS pair of an SSLContext and its TrustManager from the Multipass
 * integration settings, a logger and a KeyStore. get() resolves the three providers in that order
 * and passes their values to InternalAccountFeature.Companion.providesMtlsConfig. The key store
 * comes from its own provider, so this binding depends on whatever binding serves KeyStore.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import java.security.KeyStore;
import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import kotlin.Pair;

public final class InternalAccountFeature_Companion_ProvidesMtlsConfigFactory implements Factory<Pair<SSLContext, TrustManager>> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<KeyStore> keyStoreProvider;

  public InternalAccountFeature_Companion_ProvidesMtlsConfigFactory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<KeyStore> keyStoreProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.loggerProvider = loggerProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public Pair<SSLContext, TrustManager> get() {
    // Nothing is cached here: every get() resolves all three providers again and calls the
    // companion method again. Whether the same SSLContext comes back each time rests entirely on
    // that method and on the providers.
    return providesMtlsConfig(multipassIntegrationProvider.get(), loggerProvider.get(), keyStoreProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesMtlsConfigFactory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<KeyStore> keyStoreProvider) {
    return new InternalAccountFeature_Companion_ProvidesMtlsConfigFactory(multipassIntegrationProvider, loggerProvider, keyStoreProvider);
  }

  /**
   * The pair is returned without a null check, like the key store and unlike the auth scope.
   */
  public static Pair<SSLContext, TrustManager> providesMtlsConfig(MultipassIntegration multipassIntegration,
      LogHelperInterface logger,
      KeyStore keyStore) {
    return InternalAccountFeature.Companion.providesMtlsConfig(multipassIntegration, logger, keyStore);
  }
}

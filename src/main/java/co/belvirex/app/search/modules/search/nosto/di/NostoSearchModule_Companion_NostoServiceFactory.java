/*
 * Supplies NostoService to Dagger by resolving the NostoSearchIntegration provider and passing the
 * result to the nostoService method on NostoSearchModule's Kotlin companion object.
 */
package co.belvirex.app.search.modules.search.nosto.di;

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NostoSearchModule_Companion_NostoServiceFactory implements Factory<NostoService> {
  private final Provider<NostoSearchIntegration> nostoSearchIntegrationProvider;

  public NostoSearchModule_Companion_NostoServiceFactory(
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider) {
    this.nostoSearchIntegrationProvider = nostoSearchIntegrationProvider;
  }

  @Override
  public NostoService get() {
    // Nothing is cached here: each call resolves the integration again and calls the module method
    // again.
    return nostoService(nostoSearchIntegrationProvider.get());
  }

  public static NostoSearchModule_Companion_NostoServiceFactory create(
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider) {
    return new NostoSearchModule_Companion_NostoServiceFactory(nostoSearchIntegrationProvider);
  }

  public static NostoService nostoService(NostoSearchIntegration nostoSearchIntegration) {
    // Static entry point, so callers that already hold an integration can get the service without
    // a provider.
    return NostoSearchModule.Companion.nostoService(nostoSearchIntegration);
  }
}

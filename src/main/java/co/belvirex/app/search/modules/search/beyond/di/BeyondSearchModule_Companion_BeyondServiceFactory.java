/*
 * Supplies the BeyondService by pulling the Beyond search integration settings from a Provider and
 * handing them to the module's Companion method beyondService. get() resolves the integration on
 * each call. The static beyondService method lets callers pass an integration directly.
 */
package co.belvirex.app.search.modules.search.beyond.di;

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;
import co.belvirex.multiplatform.services.beyond.BeyondService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondSearchModule_Companion_BeyondServiceFactory implements Factory<BeyondService> {
  private final Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider;

  public BeyondSearchModule_Companion_BeyondServiceFactory(
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider) {
    this.beyondSearchIntegrationProvider = beyondSearchIntegrationProvider;
  }

  @Override
  public BeyondService get() {
    return beyondService(beyondSearchIntegrationProvider.get());
  }

  public static BeyondSearchModule_Companion_BeyondServiceFactory create(
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider) {
    return new BeyondSearchModule_Companion_BeyondServiceFactory(beyondSearchIntegrationProvider);
  }

  /**
   * All construction logic lives in BeyondSearchModule.Companion.beyondService. This method only
   * forwards the integration unchanged and returns that result.
   */
  public static BeyondService beyondService(BeyondSearchIntegration beyondSearchIntegration) {
    return BeyondSearchModule.Companion.beyondService(beyondSearchIntegration);
  }
}

/*
 * Supplies NostoSearchRecommendations through dependency injection, holding a NostoService
 * provider that is resolved only inside get(). get() hands that service to newInstance, which
 * calls the constructor, so no instance is kept here.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches;

import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NostoSearchRecommendations_Factory implements Factory<NostoSearchRecommendations> {
  private final Provider<NostoService> nostoServiceProvider;

  public NostoSearchRecommendations_Factory(Provider<NostoService> nostoServiceProvider) {
    this.nostoServiceProvider = nostoServiceProvider;
  }

  @Override
  public NostoSearchRecommendations get() {
    return newInstance(nostoServiceProvider.get());
  }

  public static NostoSearchRecommendations_Factory create(
      Provider<NostoService> nostoServiceProvider) {
    return new NostoSearchRecommendations_Factory(nostoServiceProvider);
  }

  /**
   * Builds the object directly when the service is already at hand, without any provider.
   */
  public static NostoSearchRecommendations newInstance(NostoService nostoService) {
    return new NostoSearchRecommendations(nostoService);
  }
}

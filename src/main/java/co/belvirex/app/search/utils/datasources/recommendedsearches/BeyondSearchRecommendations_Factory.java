/*
 * Builds BeyondSearchRecommendations objects for dependency injection: it keeps a provider for the
 * BeyondService and resolves it only when get() runs. get() passes the resolved service to
 * newInstance, so every call constructs a fresh recommendations object.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches;

import co.belvirex.multiplatform.services.beyond.BeyondService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondSearchRecommendations_Factory implements Factory<BeyondSearchRecommendations> {
  private final Provider<BeyondService> beyondServiceProvider;

  public BeyondSearchRecommendations_Factory(Provider<BeyondService> beyondServiceProvider) {
    this.beyondServiceProvider = beyondServiceProvider;
  }

  @Override
  public BeyondSearchRecommendations get() {
    return newInstance(beyondServiceProvider.get());
  }

  public static BeyondSearchRecommendations_Factory create(
      Provider<BeyondService> beyondServiceProvider) {
    return new BeyondSearchRecommendations_Factory(beyondServiceProvider);
  }

  /**
   * Takes an already resolved service and skips providers, for callers that hold a concrete
   * BeyondService.
   */
  public static BeyondSearchRecommendations newInstance(BeyondService beyondService) {
    return new BeyondSearchRecommendations(beyondService);
  }
}

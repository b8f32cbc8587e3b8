/*
 * Dagger factory that builds the collection sort data source factory. It passes two search
 * integration settings and three sort data source providers to
 * InternalSearchFeature.Companion.getCollectionSortDataSource. The five providers are received in
 * the constructor and stored unchanged. Each get call turns the integrations into instances,
 * leaves the data sources as Providers, and returns the companion's non-null result.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.search.modules.search.beyond.BeyondSortDataSource;
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource;
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource;
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory implements Factory<CollectionSortDataSourceInterface.Factory> {
  /**
   * Each field is resolved either on every get call or, for the data source providers, only inside
   * the companion method.
   */
  private final Provider<NostoSearchIntegration> nostoSearchIntegrationProvider;

  private final Provider<NostoSortDataSource> nostoSortDataSourceProvider;

  private final Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider;

  private final Provider<BeyondSortDataSource> beyondSortDataSourceProvider;

  private final Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSourceProvider;

  public InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory(
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider,
      Provider<NostoSortDataSource> nostoSortDataSourceProvider,
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider,
      Provider<BeyondSortDataSource> beyondSortDataSourceProvider,
      Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSourceProvider) {
    this.nostoSearchIntegrationProvider = nostoSearchIntegrationProvider;
    this.nostoSortDataSourceProvider = nostoSortDataSourceProvider;
    this.beyondSearchIntegrationProvider = beyondSearchIntegrationProvider;
    this.beyondSortDataSourceProvider = beyondSortDataSourceProvider;
    this.shopifyCollectionSortDataSourceProvider = shopifyCollectionSortDataSourceProvider;
  }

  @Override
  public CollectionSortDataSourceInterface.Factory get() {
    // The two integrations are resolved here with get(). The three sort data sources are passed as
    // Providers, so this call builds none of them and only the companion decides which to obtain.
    // The argument order must match the companion method's parameters.
    return getCollectionSortDataSource(nostoSearchIntegrationProvider.get(), nostoSortDataSourceProvider, beyondSearchIntegrationProvider.get(), beyondSortDataSourceProvider, shopifyCollectionSortDataSourceProvider);
  }

  public static InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory create(
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider,
      Provider<NostoSortDataSource> nostoSortDataSourceProvider,
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider,
      Provider<BeyondSortDataSource> beyondSortDataSourceProvider,
      Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSourceProvider) {
    // Returns a new factory on each call, because it must keep the given providers; no instance is
    // shared as in the dependency-free factories.
    return new InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory(nostoSearchIntegrationProvider, nostoSortDataSourceProvider, beyondSearchIntegrationProvider, beyondSortDataSourceProvider, shopifyCollectionSortDataSourceProvider);
  }

  public static CollectionSortDataSourceInterface.Factory getCollectionSortDataSource(
      NostoSearchIntegration nostoSearchIntegration,
      Provider<NostoSortDataSource> nostoSortDataSource,
      BeyondSearchIntegration beyondSearchIntegration,
      Provider<BeyondSortDataSource> beyondSortDataSource,
      Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSource) {
    // A null result from the companion method makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getCollectionSortDataSource(nostoSearchIntegration, nostoSortDataSource, beyondSearchIntegration, beyondSortDataSource, shopifyCollectionSortDataSource));
  }
}

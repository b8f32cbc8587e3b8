/*
 * Builds a BeyondSearchDataSource from five dependencies, each held as a javax.inject Provider.
 * The constructor and create only store the providers, so nothing is resolved until get() runs.
 * get() then pulls one value from each provider and passes them to newInstance, which calls the
 * data source constructor. Callers that already hold the five dependencies can call newInstance
 * directly and skip the providers.
 */
package co.belvirex.app.search.modules.search.beyond;

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.beyond.BeyondService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondSearchDataSource_Factory implements Factory<BeyondSearchDataSource> {
  private final Provider<BeyondService> beyondServiceProvider;

  private final Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  private final Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider;

  private final Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider;

  /**
   * The providers are stored as given, with no null checks. A null provider therefore shows up
   * only as a NullPointerException on the first get(), not when the factory is built.
   */
  public BeyondSearchDataSource_Factory(Provider<BeyondService> beyondServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider,
      Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider) {
    this.beyondServiceProvider = beyondServiceProvider;
    this.shopifyProductsDataSourceProvider = shopifyProductsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.beyondSearchIntegrationProvider = beyondSearchIntegrationProvider;
    this.beyondSearchHelperProvider = beyondSearchHelperProvider;
  }

  @Override
  public BeyondSearchDataSource get() {
    // Every call asks all five providers again, in constructor-parameter order. Whether two data
    // sources share a BeyondService or helper instance depends on how each provider is bound, not
    // on this factory.
    return newInstance(beyondServiceProvider.get(), shopifyProductsDataSourceProvider.get(), rawIdHelperProvider.get(), beyondSearchIntegrationProvider.get(), beyondSearchHelperProvider.get());
  }

  /**
   * Static twin of the constructor. Each call returns a new factory around the same provider
   * references.
   */
  public static BeyondSearchDataSource_Factory create(
      Provider<BeyondService> beyondServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider,
      Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider) {
    return new BeyondSearchDataSource_Factory(beyondServiceProvider, shopifyProductsDataSourceProvider, rawIdHelperProvider, beyondSearchIntegrationProvider, beyondSearchHelperProvider);
  }

  /**
   * The argument order here must match the BeyondSearchDataSource constructor, and get() depends
   * on this exact order.
   */
  public static BeyondSearchDataSource newInstance(BeyondService beyondService,
      ProductsDataSourceInterface shopifyProductsDataSource, RawIdHelperInterface rawIdHelper,
      BeyondSearchIntegration beyondSearchIntegration,
      BeyondSearchHelperInterface beyondSearchHelper) {
    return new BeyondSearchDataSource(beyondService, shopifyProductsDataSource, rawIdHelper, beyondSearchIntegration, beyondSearchHelper);
  }
}

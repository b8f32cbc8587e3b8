/*
 * Builds NostoSearch objects from a Nosto service, a products data source, a raw-id helper and a
 * NostoSearchIntegration, each reached through a provider. create only stores the providers. get()
 * resolves all four on every call and passes them to newInstance, which calls the NostoSearch
 * constructor in that same order.
 */
package co.belvirex.app.search.modules.search.nosto;

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NostoSearch_Factory implements Factory<NostoSearch> {
  private final Provider<NostoService> searchServiceProvider;

  private final Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  /**
   * Unlike the filter and sort data-source factories, this one takes the NostoSearchIntegration
   * settings object itself rather than an IntegrationHelper, and it comes last in every parameter
   * list.
   */
  private final Provider<NostoSearchIntegration> nostoSearchIntegrationProvider;

  public NostoSearch_Factory(Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.shopifyProductsDataSourceProvider = shopifyProductsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.nostoSearchIntegrationProvider = nostoSearchIntegrationProvider;
  }

  @Override
  public NostoSearch get() {
    // Providers are resolved left to right on each call; if one throws, construction stops before
    // any NostoSearch is created.
    return newInstance(searchServiceProvider.get(), shopifyProductsDataSourceProvider.get(), rawIdHelperProvider.get(), nostoSearchIntegrationProvider.get());
  }

  public static NostoSearch_Factory create(Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider) {
    return new NostoSearch_Factory(searchServiceProvider, shopifyProductsDataSourceProvider, rawIdHelperProvider, nostoSearchIntegrationProvider);
  }

  public static NostoSearch newInstance(NostoService searchService,
      ProductsDataSourceInterface shopifyProductsDataSource, RawIdHelperInterface rawIdHelper,
      NostoSearchIntegration nostoSearchIntegration) {
    // The argument order follows the constructor: service, products source, raw-id helper, then
    // integration.
    return new NostoSearch(searchService, shopifyProductsDataSource, rawIdHelper, nostoSearchIntegration);
  }
}

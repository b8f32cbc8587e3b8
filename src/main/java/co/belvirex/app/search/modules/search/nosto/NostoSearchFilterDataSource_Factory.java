/*
 * Builds NostoSearchFilterDataSource objects for the Dagger graph from four providers: an
 * integration helper, a Nosto service, a products data source and a raw-id helper. create only
 * wraps the providers. Each get() call resolves all four and hands them to newInstance.
 * newInstance is also the route for passing ready-made objects directly, without any provider.
 */
package co.belvirex.app.search.modules.search.nosto;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NostoSearchFilterDataSource_Factory implements Factory<NostoSearchFilterDataSource> {
  /**
   * The four provider fields are set once in the constructor and only read by get(); being final,
   * they are never replaced.
   */
  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<NostoService> nostoSearchServiceProvider;

  private final Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  public NostoSearchFilterDataSource_Factory(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> nostoSearchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.nostoSearchServiceProvider = nostoSearchServiceProvider;
    this.shopifyProductsDataSourceProvider = shopifyProductsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
  }

  @Override
  public NostoSearchFilterDataSource get() {
    // Each call asks every provider again, so whether results share dependencies depends on how
    // those providers are bound. The provider order here must match newInstance's parameter order.
    return newInstance(integrationHelperProvider.get(), nostoSearchServiceProvider.get(), shopifyProductsDataSourceProvider.get(), rawIdHelperProvider.get());
  }

  public static NostoSearchFilterDataSource_Factory create(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> nostoSearchServiceProvider,
      Provider<ProductsDataSourceInterface> shopifyProductsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    // No provider is called here, so building the factory resolves no dependency; a failing
    // binding only surfaces on the first get().
    return new NostoSearchFilterDataSource_Factory(integrationHelperProvider, nostoSearchServiceProvider, shopifyProductsDataSourceProvider, rawIdHelperProvider);
  }

  public static NostoSearchFilterDataSource newInstance(IntegrationHelper integrationHelper,
      NostoService nostoSearchService, ProductsDataSourceInterface shopifyProductsDataSource,
      RawIdHelperInterface rawIdHelper) {
    return new NostoSearchFilterDataSource(integrationHelper, nostoSearchService, shopifyProductsDataSource, rawIdHelper);
  }
}

/*
 * Builds NostoSortDataSource objects from the same four kinds of dependency as the Nosto filter
 * data source factory: an integration helper, a Nosto service, a products data source and a raw-id
 * helper. create stores the providers and get() resolves them on every call. newInstance does the
 * construction, so callers that already hold the objects can skip the providers.
 */
package co.belvirex.app.search.modules.search.nosto;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NostoSortDataSource_Factory implements Factory<NostoSortDataSource> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<NostoService> searchServiceProvider;

  /**
   * Named productsDataSourceProvider here, but it has the same type as the Shopify products source
   * used by the other Nosto factories.
   */
  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  public NostoSortDataSource_Factory(Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
  }

  @Override
  public NostoSortDataSource get() {
    // Each call resolves all four providers again in constructor order and constructs a new
    // NostoSortDataSource; this factory caches nothing.
    return newInstance(integrationHelperProvider.get(), searchServiceProvider.get(), productsDataSourceProvider.get(), rawIdHelperProvider.get());
  }

  public static NostoSortDataSource_Factory create(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<NostoService> searchServiceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    return new NostoSortDataSource_Factory(integrationHelperProvider, searchServiceProvider, productsDataSourceProvider, rawIdHelperProvider);
  }

  public static NostoSortDataSource newInstance(IntegrationHelper integrationHelper,
      NostoService searchService, ProductsDataSourceInterface productsDataSource,
      RawIdHelperInterface rawIdHelper) {
    return new NostoSortDataSource(integrationHelper, searchService, productsDataSource, rawIdHelper);
  }
}

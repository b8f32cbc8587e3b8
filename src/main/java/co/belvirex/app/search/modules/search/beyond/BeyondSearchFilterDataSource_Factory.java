/*
 * Builds a BeyondSearchFilterDataSource from six dependencies, among them the integration helper,
 * the metafield repository and the shared search helper, each held as a javax.inject Provider.
 * Building the factory only stores the providers. get() resolves all six on demand and forwards
 * them to newInstance, which calls the data source constructor. The same flow holds for the create
 * entry point, and newInstance can be called directly when the dependencies are already in hand.
 */
package co.belvirex.app.search.modules.search.beyond;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.beyond.BeyondService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondSearchFilterDataSource_Factory implements Factory<BeyondSearchFilterDataSource> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<BeyondService> beyondServiceProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  private final Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider;

  private final Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider;

  /**
   * Nothing is checked or resolved here. A missing binding or a null provider surfaces only later,
   * when get() first runs.
   */
  public BeyondSearchFilterDataSource_Factory(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<BeyondService> beyondServiceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider,
      Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.beyondServiceProvider = beyondServiceProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.metafieldRepositoryProvider = metafieldRepositoryProvider;
    this.beyondSearchHelperProvider = beyondSearchHelperProvider;
  }

  @Override
  public BeyondSearchFilterDataSource get() {
    // The providers are queried left to right in constructor order, and each get() queries all of
    // them again. How often a fresh instance appears depends on how each provider is scoped, not
    // on this factory.
    return newInstance(integrationHelperProvider.get(), beyondServiceProvider.get(), productsDataSourceProvider.get(), rawIdHelperProvider.get(), metafieldRepositoryProvider.get(), beyondSearchHelperProvider.get());
  }

  /**
   * Same as the constructor but static. Repeated calls give separate factories that share the
   * passed provider objects.
   */
  public static BeyondSearchFilterDataSource_Factory create(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<BeyondService> beyondServiceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider,
      Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider) {
    return new BeyondSearchFilterDataSource_Factory(integrationHelperProvider, beyondServiceProvider, productsDataSourceProvider, rawIdHelperProvider, metafieldRepositoryProvider, beyondSearchHelperProvider);
  }

  /**
   * The order of the six parameters must match the BeyondSearchFilterDataSource constructor. get()
   * and any direct caller both rely on this order.
   */
  public static BeyondSearchFilterDataSource newInstance(IntegrationHelper integrationHelper,
      BeyondService beyondService, ProductsDataSourceInterface productsDataSource,
      RawIdHelperInterface rawIdHelper, MetafieldRepositoryInterface metafieldRepository,
      BeyondSearchHelperInterface beyondSearchHelper) {
    return new BeyondSearchFilterDataSource(integrationHelper, beyondService, productsDataSource, rawIdHelper, metafieldRepository, beyondSearchHelper);
  }
}

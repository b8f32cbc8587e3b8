/*
 * Builds a BeyondSortDataSource from eight dependencies, each held as a javax.inject Provider.
 * These are the Beyond service, the shared search helper, the integration settings, the products
 * data source, the raw-id helper, the resource and metafield repositories, and a logger. Creating
 * the factory only records the providers. get() resolves all eight in one pass and passes them to
 * newInstance, which invokes the data source constructor. Code that already holds the eight
 * objects can call newInstance itself and bypass provider lookup entirely.
 */
package co.belvirex.app.search.modules.search.beyond;

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.multiplatform.services.beyond.BeyondService;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondSortDataSource_Factory implements Factory<BeyondSortDataSource> {
  private final Provider<BeyondService> beyondServiceProvider;

  private final Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider;

  private final Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  /**
   * The eight providers are assigned without validation, so a null one fails only when get() calls
   * it. The field order mirrors the parameter order used later in get().
   */
  public BeyondSortDataSource_Factory(Provider<BeyondService> beyondServiceProvider,
      Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider,
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.beyondServiceProvider = beyondServiceProvider;
    this.beyondSearchHelperProvider = beyondSearchHelperProvider;
    this.beyondSearchIntegrationProvider = beyondSearchIntegrationProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.metafieldRepositoryProvider = metafieldRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BeyondSortDataSource get() {
    // Each call resolves every provider afresh, in constructor order, even though the logger and
    // repositories are rarely needed per call. Whether the results are shared objects or new ones
    // is decided by the provider bindings.
    return newInstance(beyondServiceProvider.get(), beyondSearchHelperProvider.get(), beyondSearchIntegrationProvider.get(), productsDataSourceProvider.get(), rawIdHelperProvider.get(), resourceRepositoryProvider.get(), metafieldRepositoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory each time around the supplied
   * providers.
   */
  public static BeyondSortDataSource_Factory create(
      Provider<BeyondService> beyondServiceProvider,
      Provider<BeyondSearchHelperInterface> beyondSearchHelperProvider,
      Provider<BeyondSearchIntegration> beyondSearchIntegrationProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new BeyondSortDataSource_Factory(beyondServiceProvider, beyondSearchHelperProvider, beyondSearchIntegrationProvider, productsDataSourceProvider, rawIdHelperProvider, resourceRepositoryProvider, metafieldRepositoryProvider, loggerProvider);
  }

  /**
   * The parameter order must match the BeyondSortDataSource constructor exactly. get() passes the
   * resolved values in this same order, so reordering one side without the other breaks
   * construction.
   */
  public static BeyondSortDataSource newInstance(BeyondService beyondService,
      BeyondSearchHelperInterface beyondSearchHelper,
      BeyondSearchIntegration beyondSearchIntegration,
      ProductsDataSourceInterface productsDataSource, RawIdHelperInterface rawIdHelper,
      ResourceRepositoryInterface resourceRepository,
      MetafieldRepositoryInterface metafieldRepository, LogHelperInterface logger) {
    return new BeyondSortDataSource(beyondService, beyondSearchHelper, beyondSearchIntegration, productsDataSource, rawIdHelper, resourceRepository, metafieldRepository, logger);
  }
}

/*
 * Dagger factory that builds the filter data source factory. It passes three filter data sources,
 * resolved from their providers, to InternalSearchFeature.Companion.providesFilterDataSource.
 * Those sources are a Beyond search source, a Nosto search source and a Shopify search and
 * discovery source. The providers are stored in the constructor and used on every get call. The
 * companion's result is returned only if it is non-null.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.modules.search.beyond.BeyondSearchFilterDataSource;
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource;
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource;
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory implements Factory<FilterDataSourceInterface.Factory> {
  private final Provider<BeyondSearchFilterDataSource> beyondSearchFilterDataSourceProvider;

  private final Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider;

  private final Provider<ShopifySearchAndDiscoveryFilterDataSource> shopifySearchAndDiscoveryFilterDataSourceProvider;

  public InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory(
      Provider<BeyondSearchFilterDataSource> beyondSearchFilterDataSourceProvider,
      Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider,
      Provider<ShopifySearchAndDiscoveryFilterDataSource> shopifySearchAndDiscoveryFilterDataSourceProvider) {
    this.beyondSearchFilterDataSourceProvider = beyondSearchFilterDataSourceProvider;
    this.nostoSearchFilterDataSourceProvider = nostoSearchFilterDataSourceProvider;
    this.shopifySearchAndDiscoveryFilterDataSourceProvider = shopifySearchAndDiscoveryFilterDataSourceProvider;
  }

  @Override
  public FilterDataSourceInterface.Factory get() {
    // All three data sources are resolved before the companion runs, so each one is obtained even
    // if the result uses only some of them. The argument order must match the companion method's
    // parameters.
    return providesFilterDataSource(beyondSearchFilterDataSourceProvider.get(), nostoSearchFilterDataSourceProvider.get(), shopifySearchAndDiscoveryFilterDataSourceProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory create(
      Provider<BeyondSearchFilterDataSource> beyondSearchFilterDataSourceProvider,
      Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider,
      Provider<ShopifySearchAndDiscoveryFilterDataSource> shopifySearchAndDiscoveryFilterDataSourceProvider) {
    // Returns a new factory on each call, since it must keep the given providers.
    return new InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory(beyondSearchFilterDataSourceProvider, nostoSearchFilterDataSourceProvider, shopifySearchAndDiscoveryFilterDataSourceProvider);
  }

  public static FilterDataSourceInterface.Factory providesFilterDataSource(
      BeyondSearchFilterDataSource beyondSearchFilterDataSource,
      NostoSearchFilterDataSource nostoSearchFilterDataSource,
      ShopifySearchAndDiscoveryFilterDataSource shopifySearchAndDiscoveryFilterDataSource) {
    // A null result from the companion method makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesFilterDataSource(beyondSearchFilterDataSource, nostoSearchFilterDataSource, shopifySearchAndDiscoveryFilterDataSource));
  }
}

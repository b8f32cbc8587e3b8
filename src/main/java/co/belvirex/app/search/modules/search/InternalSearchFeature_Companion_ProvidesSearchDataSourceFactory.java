/*
 * Dagger factory that supplies the search data source. It hands the Beyond and Nosto search
 * sources, a Shopify search source provider and a LaunchDarkly feature flag interface to
 * InternalSearchFeature.Companion.providesSearchDataSource. The four providers are stored in the
 * constructor. Each get call builds the arguments from them and returns the companion's non-null
 * result.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.modules.search.beyond.BeyondSearchDataSource;
import co.belvirex.app.search.modules.search.nosto.NostoSearch;
import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource;
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory implements Factory<SearchDataSourceInterface> {
  private final Provider<BeyondSearchDataSource> beyondSearchDataSourceProvider;

  private final Provider<NostoSearch> nostoSearchProvider;

  private final Provider<ShopifySearchDataSource> shopifySearchDataSourceProvider;

  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagInterfaceProvider;

  public InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory(
      Provider<BeyondSearchDataSource> beyondSearchDataSourceProvider,
      Provider<NostoSearch> nostoSearchProvider,
      Provider<ShopifySearchDataSource> shopifySearchDataSourceProvider,
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagInterfaceProvider) {
    this.beyondSearchDataSourceProvider = beyondSearchDataSourceProvider;
    this.nostoSearchProvider = nostoSearchProvider;
    this.shopifySearchDataSourceProvider = shopifySearchDataSourceProvider;
    this.launchDarklyFeatureFlagInterfaceProvider = launchDarklyFeatureFlagInterfaceProvider;
  }

  @Override
  public SearchDataSourceInterface get() {
    // Beyond, Nosto and the feature flag interface are resolved here. The Shopify source stays a
    // Provider, so it is built only if the companion method asks for it. The argument order must
    // match the companion method's parameters.
    return providesSearchDataSource(beyondSearchDataSourceProvider.get(), nostoSearchProvider.get(), shopifySearchDataSourceProvider, launchDarklyFeatureFlagInterfaceProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory create(
      Provider<BeyondSearchDataSource> beyondSearchDataSourceProvider,
      Provider<NostoSearch> nostoSearchProvider,
      Provider<ShopifySearchDataSource> shopifySearchDataSourceProvider,
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagInterfaceProvider) {
    // Returns a new factory on each call, keeping the four given providers.
    return new InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory(beyondSearchDataSourceProvider, nostoSearchProvider, shopifySearchDataSourceProvider, launchDarklyFeatureFlagInterfaceProvider);
  }

  public static SearchDataSourceInterface providesSearchDataSource(
      BeyondSearchDataSource beyondSearchDataSource, NostoSearch nostoSearch,
      Provider<ShopifySearchDataSource> shopifySearchDataSource,
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag) {
    // Throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesSearchDataSource(beyondSearchDataSource, nostoSearch, shopifySearchDataSource, launchDarklyFeatureFlag));
  }
}

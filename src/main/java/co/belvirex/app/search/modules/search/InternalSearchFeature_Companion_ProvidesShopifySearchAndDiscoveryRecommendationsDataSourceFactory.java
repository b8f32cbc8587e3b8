/*
 * Supplies the recommendations data source for search. The two held providers, for the feature
 * flag interface and the helper, are resolved on each get() and passed to
 * InternalSearchFeature.Companion, whose result must not be null. Building the factory itself, by
 * constructor or by create, touches neither provider.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory implements Factory<ShopifySearchAndDiscoveryRecommendationsDataSource> {
  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagInterfaceProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperInterfaceProvider;

  public InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagInterfaceProvider,
      Provider<ShopifyHelperInterface> shopifyHelperInterfaceProvider) {
    this.launchDarklyFeatureFlagInterfaceProvider = launchDarklyFeatureFlagInterfaceProvider;
    this.shopifyHelperInterfaceProvider = shopifyHelperInterfaceProvider;
  }

  @Override
  public ShopifySearchAndDiscoveryRecommendationsDataSource get() {
    // No result is cached here: every get() resolves both providers, flag first, and calls the
    // companion method again.
    return providesShopifySearchAndDiscoveryRecommendationsDataSource(launchDarklyFeatureFlagInterfaceProvider.get(), shopifyHelperInterfaceProvider.get());
  }

  /**
   * Equivalent to the public constructor, so wiring code can build the factory from a static call.
   */
  public static InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory create(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagInterfaceProvider,
      Provider<ShopifyHelperInterface> shopifyHelperInterfaceProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory(launchDarklyFeatureFlagInterfaceProvider, shopifyHelperInterfaceProvider);
  }

  /**
   * Static entry point for callers that already hold both values and need no providers.
   */
  public static ShopifySearchAndDiscoveryRecommendationsDataSource providesShopifySearchAndDiscoveryRecommendationsDataSource(
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, ShopifyHelperInterface shopifyHelper) {
    // A null result from the companion method makes checkNotNullFromProvides throw
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifySearchAndDiscoveryRecommendationsDataSource(launchDarklyFeatureFlag, shopifyHelper));
  }
}

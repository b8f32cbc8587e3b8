/*
 * Supplies the main search data source. Three providers, for feature flags, the helper and
 * logging, are held until get(), then resolved and passed to InternalSearchFeature.Companion,
 * whose return value is checked for null. It has the same shape as the other companion factories
 * here and differs only in the values it forwards.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory implements Factory<ShopifySearchDataSource> {
  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  /**
   * Stores the providers without resolving them, so constructing the factory does not pull
   * anything from the graph.
   */
  public InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public ShopifySearchDataSource get() {
    // The providers are queried in argument order (flag, helper, log) on every call, and no
    // instance is kept between calls.
    return providesShopifySearchDataSource(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), logHelperProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory create(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, logHelperProvider);
  }

  /**
   * Usable directly with ready values, bypassing the providers entirely.
   */
  public static ShopifySearchDataSource providesShopifySearchDataSource(
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, ShopifyHelperInterface shopifyHelper, LogHelperInterface logHelper) {
    // Throws NullPointerException from checkNotNullFromProvides when the companion returns null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifySearchDataSource(launchDarklyFeatureFlag, shopifyHelper, logHelper));
  }
}

/*
 * Builds the filter data source for the search feature through Dagger's Factory contract: five
 * Provider fields are held until get() is called, then each one is resolved and the values are
 * handed to the static provides method. That method forwards them to
 * InternalSearchFeature.Companion, which does the actual construction, and rejects a null result.
 * The static create method and the public constructor are interchangeable ways to build this
 * factory, and neither of them resolves any provider.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory implements Factory<ShopifySearchAndDiscoveryFilterDataSource> {
  /**
   * Held unresolved; nothing is fetched from any of these providers until get() runs.
   */
  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationInterfaceProvider;

  public InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> logHelperProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationInterfaceProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.logHelperProvider = logHelperProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.belvirexConfigurationInterfaceProvider = belvirexConfigurationInterfaceProvider;
  }

  @Override
  public ShopifySearchAndDiscoveryFilterDataSource get() {
    // Arguments are evaluated left to right, so the providers are queried in the order flag,
    // helper, log, raw id, configuration. This factory keeps no instance of its own, so each call
    // to get() goes through the companion method again.
    return providesShopifySearchAndDiscoveryFilterDataSource(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), logHelperProvider.get(), rawIdHelperProvider.get(), belvirexConfigurationInterfaceProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory create(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> logHelperProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationInterfaceProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, logHelperProvider, rawIdHelperProvider, belvirexConfigurationInterfaceProvider);
  }

  /**
   * Public and static so a caller that already holds the five values can build the data source
   * without going through any providers.
   */
  public static ShopifySearchAndDiscoveryFilterDataSource providesShopifySearchAndDiscoveryFilterDataSource(
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, ShopifyHelperInterface shopifyHelper, LogHelperInterface logHelper,
      RawIdHelperInterface rawIdHelper, BelvirexConfigurationInterface belvirexConfiguration) {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null,
    // so callers of get() never receive a null data source.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifySearchAndDiscoveryFilterDataSource(launchDarklyFeatureFlag, shopifyHelper, logHelper, rawIdHelper, belvirexConfiguration));
  }
}

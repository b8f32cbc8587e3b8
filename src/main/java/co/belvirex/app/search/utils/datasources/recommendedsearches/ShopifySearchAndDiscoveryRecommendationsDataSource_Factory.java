/*
 * Creates ShopifySearchAndDiscoveryRecommendationsDataSource objects from three injected
 * providers: a feature flag interface, a Shopify helper and a function that maps a String to a
 * Storefront query. Nothing is resolved when the factory is built. get() pulls one value from each
 * provider in field order and passes them to newInstance, which forwards them to the constructor
 * in that same order. No result is stored, so each get() yields a new data source.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches;

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;

import com.shopify.buy3.Storefront;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class ShopifySearchAndDiscoveryRecommendationsDataSource_Factory implements Factory<ShopifySearchAndDiscoveryRecommendationsDataSource> {
  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  /**
   * The wildcards accept any function that takes a String or wider type and returns a
   * QueryRootQuery or a subtype of it.
   */
  private final Provider<Function1<? super String, ? extends Storefront.QueryRootQuery>> searchQueryBuilderProvider;

  public ShopifySearchAndDiscoveryRecommendationsDataSource_Factory(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<Function1<? super String, ? extends Storefront.QueryRootQuery>> searchQueryBuilderProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.searchQueryBuilderProvider = searchQueryBuilderProvider;
  }

  @Override
  public ShopifySearchAndDiscoveryRecommendationsDataSource get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are never
    // asked and no data source is built.
    return newInstance(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), searchQueryBuilderProvider.get());
  }

  public static ShopifySearchAndDiscoveryRecommendationsDataSource_Factory create(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<Function1<? super String, ? extends Storefront.QueryRootQuery>> searchQueryBuilderProvider) {
    return new ShopifySearchAndDiscoveryRecommendationsDataSource_Factory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, searchQueryBuilderProvider);
  }

  public static ShopifySearchAndDiscoveryRecommendationsDataSource newInstance(
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, ShopifyHelperInterface shopifyHelper,
      Function1<? super String, ? extends Storefront.QueryRootQuery> searchQueryBuilder) {
    return new ShopifySearchAndDiscoveryRecommendationsDataSource(launchDarklyFeatureFlag, shopifyHelper, searchQueryBuilder);
  }
}

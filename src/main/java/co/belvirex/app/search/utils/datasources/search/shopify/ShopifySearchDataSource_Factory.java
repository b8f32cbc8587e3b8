/*
 * Creates ShopifySearchDataSource objects from four providers: a logger, a feature flag interface,
 * a Shopify helper and an eight-argument function that returns a Storefront query. The factory
 * holds only the providers. get() resolves all four in the order logger, flag, helper, builder,
 * and routes them through newInstance to the constructor. create() and the public constructor are
 * interchangeable ways to build the factory, while newInstance serves callers that already hold
 * concrete dependencies.
 */
package co.belvirex.app.search.utils.datasources.search.shopify;

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.utilities.LogHelperInterface;

import com.shopify.buy3.Storefront;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function8;

import kotlinx.collections.immutable.ImmutableList;

public final class ShopifySearchDataSource_Factory implements Factory<ShopifySearchDataSource> {
  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  /**
   * The function takes, in order, String, Boolean, Integer, an ImmutableList of ProductFilter,
   * String, Boolean, SearchSortKeys and Boolean, and returns a QueryRootQuery. These positions are
   * fixed by the type, so a builder with a different parameter order is rejected at compile time.
   */
  private final Provider<Function8<? super String, ? super Boolean, ? super Integer, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super String, ? super Boolean, ? super Storefront.SearchSortKeys, ? super Boolean, ? extends Storefront.QueryRootQuery>> searchQueryBuilderProvider;

  public ShopifySearchDataSource_Factory(Provider<LogHelperInterface> loggerProvider,
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<Function8<? super String, ? super Boolean, ? super Integer, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super String, ? super Boolean, ? super Storefront.SearchSortKeys, ? super Boolean, ? extends Storefront.QueryRootQuery>> searchQueryBuilderProvider) {
    this.loggerProvider = loggerProvider;
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.searchQueryBuilderProvider = searchQueryBuilderProvider;
  }

  @Override
  public ShopifySearchDataSource get() {
    // A new ShopifySearchDataSource is built on each call. Any sharing of the dependencies comes
    // from how the providers themselves are bound, not from this factory.
    return newInstance(loggerProvider.get(), launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), searchQueryBuilderProvider.get());
  }

  public static ShopifySearchDataSource_Factory create(Provider<LogHelperInterface> loggerProvider,
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<Function8<? super String, ? super Boolean, ? super Integer, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super String, ? super Boolean, ? super Storefront.SearchSortKeys, ? super Boolean, ? extends Storefront.QueryRootQuery>> searchQueryBuilderProvider) {
    return new ShopifySearchDataSource_Factory(loggerProvider, launchDarklyFeatureFlagProvider, shopifyHelperProvider, searchQueryBuilderProvider);
  }

  /**
   * Forwards its arguments unchanged. The logger comes first here, while the recommendations and
   * sort factories begin with the feature flag, so argument order must be matched per factory.
   */
  public static ShopifySearchDataSource newInstance(LogHelperInterface logger,
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, ShopifyHelperInterface shopifyHelper,
      Function8<? super String, ? super Boolean, ? super Integer, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super String, ? super Boolean, ? super Storefront.SearchSortKeys, ? super Boolean, ? extends Storefront.QueryRootQuery> searchQueryBuilder) {
    return new ShopifySearchDataSource(logger, launchDarklyFeatureFlag, shopifyHelper, searchQueryBuilder);
  }
}

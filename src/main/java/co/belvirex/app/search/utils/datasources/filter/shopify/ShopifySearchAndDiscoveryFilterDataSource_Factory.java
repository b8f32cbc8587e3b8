/*
 * Builds ShopifySearchAndDiscoveryFilterDataSource objects from nine providers: a LaunchDarkly
 * feature-flag interface, a logger, a Shopify helper, a raw-id helper, a configuration interface,
 * three functions that each return a Storefront QueryRootQuery, and a Boolean for filters on
 * sold-out products. create stores the providers, get() resolves all nine on every call, and
 * newInstance passes them to the constructor in the same order. The three query functions arrive
 * as injected values, so the data source receives its query-building logic from outside instead of
 * defining it.
 */
package co.belvirex.app.search.utils.datasources.filter.shopify;

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import co.belvirex.utilities.LogHelperInterface;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

import kotlinx.collections.immutable.ImmutableList;

public final class ShopifySearchAndDiscoveryFilterDataSource_Factory implements Factory<ShopifySearchAndDiscoveryFilterDataSource> {
  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationInterfaceProvider;

  /**
   * Takes six arguments in this order: a Shopify ID, an Integer, a String, a
   * ProductCollectionSortKeys value, a Boolean and an immutable list of product filters. It
   * returns a QueryRootQuery. The ? super parameters and ? extends result let the binding accept a
   * lambda that has wider parameter types or a narrower result type.
   */
  private final Provider<Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> productQueryBuilderProvider;

  /**
   * Two-argument builder that turns a String and an immutable list of product filters into a
   * QueryRootQuery.
   */
  private final Provider<Function2<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> collectionFilterQueryBuilderProvider;

  /**
   * Same inputs as the two-argument builder plus a Boolean third argument, again producing a
   * QueryRootQuery. Arguments must be given in String, filter list, Boolean order.
   */
  private final Provider<Function3<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super Boolean, ? extends Storefront.QueryRootQuery>> searchFilterQueryBuilderProvider;

  /**
   * Boxed here but primitive in newInstance, so get() auto-unboxes it; a provider that yields null
   * would make get() throw NullPointerException.
   */
  private final Provider<Boolean> includeFiltersForSoldOutProductsProvider;

  public ShopifySearchAndDiscoveryFilterDataSource_Factory(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationInterfaceProvider,
      Provider<Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> productQueryBuilderProvider,
      Provider<Function2<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> collectionFilterQueryBuilderProvider,
      Provider<Function3<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super Boolean, ? extends Storefront.QueryRootQuery>> searchFilterQueryBuilderProvider,
      Provider<Boolean> includeFiltersForSoldOutProductsProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.loggerProvider = loggerProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.belvirexConfigurationInterfaceProvider = belvirexConfigurationInterfaceProvider;
    this.productQueryBuilderProvider = productQueryBuilderProvider;
    this.collectionFilterQueryBuilderProvider = collectionFilterQueryBuilderProvider;
    this.searchFilterQueryBuilderProvider = searchFilterQueryBuilderProvider;
    this.includeFiltersForSoldOutProductsProvider = includeFiltersForSoldOutProductsProvider;
  }

  @Override
  public ShopifySearchAndDiscoveryFilterDataSource get() {
    // All nine providers are asked in declared order on every call. An exception from any of them
    // stops construction before the data source exists, and no value resolved earlier in the call
    // is kept.
    return newInstance(launchDarklyFeatureFlagProvider.get(), loggerProvider.get(), shopifyHelperProvider.get(), rawIdHelperProvider.get(), belvirexConfigurationInterfaceProvider.get(), productQueryBuilderProvider.get(), collectionFilterQueryBuilderProvider.get(), searchFilterQueryBuilderProvider.get(), includeFiltersForSoldOutProductsProvider.get());
  }

  public static ShopifySearchAndDiscoveryFilterDataSource_Factory create(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationInterfaceProvider,
      Provider<Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> productQueryBuilderProvider,
      Provider<Function2<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> collectionFilterQueryBuilderProvider,
      Provider<Function3<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super Boolean, ? extends Storefront.QueryRootQuery>> searchFilterQueryBuilderProvider,
      Provider<Boolean> includeFiltersForSoldOutProductsProvider) {
    // Only stores the providers; none of the nine dependencies is resolved until get() is called.
    return new ShopifySearchAndDiscoveryFilterDataSource_Factory(launchDarklyFeatureFlagProvider, loggerProvider, shopifyHelperProvider, rawIdHelperProvider, belvirexConfigurationInterfaceProvider, productQueryBuilderProvider, collectionFilterQueryBuilderProvider, searchFilterQueryBuilderProvider, includeFiltersForSoldOutProductsProvider);
  }

  /**
   * Takes already resolved values, so a test can pass plain lambdas for the three query builders
   * and a literal true or false for the sold-out flag without building any providers.
   */
  public static ShopifySearchAndDiscoveryFilterDataSource newInstance(
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, LogHelperInterface logger,
      ShopifyHelperInterface shopifyHelper, RawIdHelperInterface rawIdHelper,
      BelvirexConfigurationInterface belvirexConfigurationInterface,
      Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery> productQueryBuilder,
      Function2<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery> collectionFilterQueryBuilder,
      Function3<? super String, ? super ImmutableList<? extends Storefront.ProductFilter>, ? super Boolean, ? extends Storefront.QueryRootQuery> searchFilterQueryBuilder,
      boolean includeFiltersForSoldOutProducts) {
    return new ShopifySearchAndDiscoveryFilterDataSource(launchDarklyFeatureFlag, logger, shopifyHelper, rawIdHelper, belvirexConfigurationInterface, productQueryBuilder, collectionFilterQueryBuilder, searchFilterQueryBuilder, includeFiltersForSoldOutProducts);
  }
}

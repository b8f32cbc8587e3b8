/*
 * Builds ShopifyCollectionSortDataSource objects from five providers: a feature flag interface, a
 * Shopify helper, a resource repository, a raw id helper and a six-argument function returning a
 * Storefront query. Each provider is read once per get() call, in field order. The values go
 * through newInstance to the constructor in that order, so every call yields a fresh data source.
 * The factory keeps no state beyond the five final provider references, set once by the
 * constructor or by create().
 */
package co.belvirex.app.search.utils.datasources.sort;

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function6;

import kotlinx.collections.immutable.ImmutableList;

public final class ShopifyCollectionSortDataSource_Factory implements Factory<ShopifyCollectionSortDataSource> {
  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  /**
   * The builder takes an ID, Integer, String, ProductCollectionSortKeys, Boolean and an
   * ImmutableList of ProductFilter, in that order, and returns a QueryRootQuery. Unlike the search
   * builder, its first argument is a GraphQL ID rather than a String.
   */
  private final Provider<Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> collectionQueryBuilderProvider;

  public ShopifyCollectionSortDataSource_Factory(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> collectionQueryBuilderProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.collectionQueryBuilderProvider = collectionQueryBuilderProvider;
  }

  @Override
  public ShopifyCollectionSortDataSource get() {
    // If any provider throws, the ones to its right are never called and no data source is built.
    return newInstance(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), resourceRepositoryProvider.get(), rawIdHelperProvider.get(), collectionQueryBuilderProvider.get());
  }

  public static ShopifyCollectionSortDataSource_Factory create(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery>> collectionQueryBuilderProvider) {
    return new ShopifyCollectionSortDataSource_Factory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, resourceRepositoryProvider, rawIdHelperProvider, collectionQueryBuilderProvider);
  }

  /**
   * Allows construction from concrete values, bypassing providers. The five arguments must follow
   * the same order the constructor expects.
   */
  public static ShopifyCollectionSortDataSource newInstance(
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, ShopifyHelperInterface shopifyHelper,
      ResourceRepositoryInterface resourceRepository, RawIdHelperInterface rawIdHelper,
      Function6<? super ID, ? super Integer, ? super String, ? super Storefront.ProductCollectionSortKeys, ? super Boolean, ? super ImmutableList<? extends Storefront.ProductFilter>, ? extends Storefront.QueryRootQuery> collectionQueryBuilder) {
    return new ShopifyCollectionSortDataSource(launchDarklyFeatureFlag, shopifyHelper, resourceRepository, rawIdHelper, collectionQueryBuilder);
  }
}

/*
 * Builds the ShopifyCollectionSortDataSource for Dagger from four dependencies: the feature flags,
 * the Shopify helper, the resource repository and the raw-id helper. get() reads each provider and
 * passes the values to InternalSearchFeature.Companion.providesShopifyCollectionSortDataSource,
 * and that method's result is checked for null. The static create and
 * providesShopifyCollectionSortDataSource let callers build the factory, or the data source
 * itself, without an instance.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory implements Factory<ShopifyCollectionSortDataSource> {
  /**
   * The providers are held unread until get(), so each value is fetched at the moment the data
   * source is built.
   */
  private final Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  public InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
  }

  @Override
  public ShopifyCollectionSortDataSource get() {
    // Pulls one value from each provider, in constructor order, and hands them to the module
    // method; nothing is cached, so each call reaches the companion method again.
    return providesShopifyCollectionSortDataSource(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), resourceRepositoryProvider.get(), rawIdHelperProvider.get());
  }

  /**
   * Works the same as the constructor; no provider is read here.
   */
  public static InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory create(
      Provider<LaunchDarklyFeatureFlagInterface> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, resourceRepositoryProvider, rawIdHelperProvider);
  }

  /**
   * Runs the companion's provides method and passes its result through checkNotNullFromProvides,
   * which throws a NullPointerException if that method returned null, so null never leaves here.
   */
  public static ShopifyCollectionSortDataSource providesShopifyCollectionSortDataSource(
      LaunchDarklyFeatureFlagInterface launchDarklyFeatureFlag, ShopifyHelperInterface shopifyHelper,
      ResourceRepositoryInterface resourceRepository, RawIdHelperInterface rawIdHelper) {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifyCollectionSortDataSource(launchDarklyFeatureFlag, shopifyHelper, resourceRepository, rawIdHelper));
  }
}

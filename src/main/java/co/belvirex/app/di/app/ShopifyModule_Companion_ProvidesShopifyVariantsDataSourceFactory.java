/*
 * Supplies VariantsDataSourceInterface to the Dagger graph by delegating to
 * ShopifyModule.Companion.providesShopifyVariantsDataSource, which returns the
 * ShopifyVariantsDataSource object.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory implements Factory<VariantsDataSourceInterface> {
  @Override
  public VariantsDataSourceInterface get() {
    // Each request calls the module again; the factory caches nothing.
    return providesShopifyVariantsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory create() {
    // The factory has no fields, so a single instance is shared; it is created when InstanceHolder
    // first loads.
    return InstanceHolder.INSTANCE;
  }

  public static VariantsDataSourceInterface providesShopifyVariantsDataSource() {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyVariantsDataSource());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory();
  }
}

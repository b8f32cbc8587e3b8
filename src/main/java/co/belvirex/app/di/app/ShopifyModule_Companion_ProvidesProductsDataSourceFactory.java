/*
 * Supplies ProductsDataSourceInterface to the Dagger graph by delegating to
 * ShopifyModule.Companion.providesProductsDataSource, which returns the ShopifyProductsDataSource
 * object.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ShopifyModule_Companion_ProvidesProductsDataSourceFactory implements Factory<ProductsDataSourceInterface> {
  @Override
  public ProductsDataSourceInterface get() {
    return providesProductsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesProductsDataSourceFactory create() {
    // The factory has no state, so one instance, created lazily by the holder class on the first
    // call, serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static ProductsDataSourceInterface providesProductsDataSource() {
    // Throws NullPointerException if the module returns null, rather than injecting null.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesProductsDataSource());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesProductsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesProductsDataSourceFactory();
  }
}

/*
 * Supplies ShopifyHelperInterface to the Dagger graph by calling
 * ShopifyModule.Companion.providesShopifyHelper on each get().
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ShopifyModule_Companion_ProvidesShopifyHelperFactory implements Factory<ShopifyHelperInterface> {
  @Override
  public ShopifyHelperInterface get() {
    return providesShopifyHelper();
  }

  public static ShopifyModule_Companion_ProvidesShopifyHelperFactory create() {
    // The factory is stateless, so all callers share one instance that the holder class creates on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static ShopifyHelperInterface providesShopifyHelper() {
    // Throws NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyHelper());
  }

  private static final class InstanceHolder {
    /**
     * Static final initialization creates the instance once and is thread-safe.
     */
    private static final ShopifyModule_Companion_ProvidesShopifyHelperFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyHelperFactory();
  }
}

/*
 * Supplies ShopifyStoreRepositoryInterface to the Dagger graph; each get() calls
 * ShopifyModule.Companion.providesShopifyStoreRepository, which returns the ShopifyStoreRepository
 * object.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory implements Factory<ShopifyStoreRepositoryInterface> {
  @Override
  public ShopifyStoreRepositoryInterface get() {
    return providesShopifyStoreRepository();
  }

  public static ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory create() {
    // The factory holds nothing, so one instance serves all callers; InstanceHolder builds it
    // lazily on the first call here.
    return InstanceHolder.INSTANCE;
  }

  public static ShopifyStoreRepositoryInterface providesShopifyStoreRepository() {
    // Throws NullPointerException instead of letting a null repository be injected.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyStoreRepository());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory();
  }
}

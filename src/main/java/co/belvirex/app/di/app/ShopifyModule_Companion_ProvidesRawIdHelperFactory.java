/*
 * Supplies RawIdHelperInterface to the Dagger graph; every get() delegates to
 * ShopifyModule.Companion.providesRawIdHelper.
 */
package co.belvirex.app.di.app;

import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ShopifyModule_Companion_ProvidesRawIdHelperFactory implements Factory<RawIdHelperInterface> {
  @Override
  public RawIdHelperInterface get() {
    // Nothing is cached; the module method runs on each request.
    return providesRawIdHelper();
  }

  public static ShopifyModule_Companion_ProvidesRawIdHelperFactory create() {
    // Returns one shared stateless instance, built when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static RawIdHelperInterface providesRawIdHelper() {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesRawIdHelper());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesRawIdHelperFactory INSTANCE = new ShopifyModule_Companion_ProvidesRawIdHelperFactory();
  }
}

/*
 * Supplies RetrofitHelper to the Dagger graph through
 * NetworkModule.Companion.providesRetrofitHelper.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.RetrofitHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_Companion_ProvidesRetrofitHelperFactory implements Factory<RetrofitHelper> {
  @Override
  public RetrofitHelper get() {
    return providesRetrofitHelper();
  }

  public static NetworkModule_Companion_ProvidesRetrofitHelperFactory create() {
    // Returns a shared stateless instance, which InstanceHolder builds lazily when this method
    // first runs.
    return InstanceHolder.INSTANCE;
  }

  public static RetrofitHelper providesRetrofitHelper() {
    // A null from the module ends in a NullPointerException here instead of reaching the injected
    // class.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofitHelper());
  }

  private static final class InstanceHolder {
    /**
     * Static final field initialization creates the instance once and is thread-safe.
     */
    private static final NetworkModule_Companion_ProvidesRetrofitHelperFactory INSTANCE = new NetworkModule_Companion_ProvidesRetrofitHelperFactory();
  }
}

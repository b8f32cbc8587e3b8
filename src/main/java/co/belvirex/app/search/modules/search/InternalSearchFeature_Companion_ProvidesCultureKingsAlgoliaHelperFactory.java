/*
 * Dagger factory that supplies a CultureKingsAlgoliaHelper from InternalSearchFeature.Companion
 * with no dependencies. create returns a single shared instance held in a holder class that is
 * loaded on first use. Each get call delegates to the static method.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.helpers.CultureKingsAlgoliaHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory implements Factory<CultureKingsAlgoliaHelper> {
  @Override
  public CultureKingsAlgoliaHelper get() {
    return providesCultureKingsAlgoliaHelper();
  }

  public static InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CultureKingsAlgoliaHelper providesCultureKingsAlgoliaHelper() {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesCultureKingsAlgoliaHelper());
  }

  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory INSTANCE = new InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory();
  }
}

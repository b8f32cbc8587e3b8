/*
 * Dagger factory that supplies the search screen as a BaseFragment from
 * InternalSearchFeature.Companion, with no dependencies. create returns one shared instance held
 * in a holder class. get calls the companion each time and rejects null.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.modules.base.BaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalSearchFeature_Companion_GetSearchFragmentFactory implements Factory<BaseFragment> {
  @Override
  public BaseFragment get() {
    return getSearchFragment();
  }

  public static InternalSearchFeature_Companion_GetSearchFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseFragment getSearchFragment() {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getSearchFragment());
  }

  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_GetSearchFragmentFactory INSTANCE = new InternalSearchFeature_Companion_GetSearchFragmentFactory();
  }
}

/*
 * Supplies the feature's data source for customer records on the backend, taken from
 * InternalAccountFeature.Companion, which needs no dependencies.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory implements Factory<UserParseDataSourceInterface> {
  @Override
  public UserParseDataSourceInterface get() {
    return providesUserParseDataSource();
  }

  public static InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory create() {
    // Every call returns the same factory object from InstanceHolder, since the factory holds no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static UserParseDataSourceInterface providesUserParseDataSource() {
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesUserParseDataSource());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first use of InstanceHolder, through the JVM's lazy class initialization.
     */
    private static final InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory();
  }
}

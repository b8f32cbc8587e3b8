/*
 * Dagger factory that supplies the barcode scanner data source from
 * InternalSearchFeature.Companion, with no dependencies. The factory holds no state, so create
 * returns a single shared instance. That instance lives in a holder class that is loaded on first
 * use. get delegates to the static method.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory implements Factory<BarcodeScannerDataSourceInterface> {
  @Override
  public BarcodeScannerDataSourceInterface get() {
    return getBarcodeScannerDataSource();
  }

  public static InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BarcodeScannerDataSourceInterface getBarcodeScannerDataSource() {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getBarcodeScannerDataSource());
  }

  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory INSTANCE = new InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory();
  }
}

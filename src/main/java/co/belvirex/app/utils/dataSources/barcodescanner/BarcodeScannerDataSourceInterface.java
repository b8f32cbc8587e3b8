package co.belvirex.app.utils.dataSources.barcodescanner;

/** Whether the barcode scanner is available (its integration is configured for the store). */
public interface BarcodeScannerDataSourceInterface {

    boolean isEnabled();
}

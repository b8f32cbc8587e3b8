/*
 * Reports the barcode scanner as enabled whenever IntegrationHelper returns an integration for it.
 */
package co.belvirex.app.search.utils.datasources.barcodescanner

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues

object BarcodeScannerDataSource : BarcodeScannerDataSourceInterface {

    override fun isEnabled(): Boolean = integration != null

    /**
     * The getter has no backing field, so every isEnabled call repeats the lookup.
     */
    private val integration: Integration?
        get() = IntegrationHelper.getIntegration(IntegrationValues.BARCODE_SCANNER)
}

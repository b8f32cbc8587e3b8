/*
 * Provides a NostoService to Dagger only when a NostoSearchIntegration with a storeId is present,
 * and the service's base URL always comes from IntegrationValues.NOSTO_SEARCH.
 */
package co.belvirex.app.search.modules.search.nosto.di

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.multiplatform.services.nosto.NostoService
import dagger.Module
import dagger.Provides

@Module
interface NostoSearchModule {
    companion object {
        @Provides
        fun nostoService(
            nostoSearchIntegration: NostoSearchIntegration?
        ) : NostoService? {
            val storeId = nostoSearchIntegration?.storeId
            // A null integration and an integration without a storeId both end in null here, so
            // injection sites must accept NostoService?.
            return if (storeId != null) {
                NostoService(
                    storeId = storeId,
                    baseUrl = IntegrationValues.NOSTO_SEARCH.url
                )
            } else {
                null
            }
        }
    }
}

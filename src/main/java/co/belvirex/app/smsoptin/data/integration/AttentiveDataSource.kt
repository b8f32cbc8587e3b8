/*
 * Reads the Attentive settings on every access. Each property scans the configured integrations
 * again instead of caching, so results follow the current settings. Only an enabled Attentive
 * entry counts.
 */
package co.belvirex.app.smsoptin.data.integration

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.smsoptin.data.SmsOptInDataSourceInterface

/**
 * Source for the Attentive integration from the settings
 */
class AttentiveDataSource : SmsOptInDataSourceInterface {

    override val frequency: Int?
        get() = getAttentiveIntegration()?.frequency

    override val smsOptInDetails: AttentiveIntegration?
        get() = getAttentiveIntegration()

    companion object {
        private fun getAttentiveIntegration(): AttentiveIntegration? {
            val integrations = IntegrationHelper.integrationsFromSettings
            var attentiveIntegration: AttentiveIntegration? = null
            // The first enabled Attentive entry wins. Disabled or other integrations are skipped,
            // and an empty list yields null.
            for (integration in integrations) {
                if (integration is AttentiveIntegration && integration.enabled) {
                    attentiveIntegration = integration
                    break
                }
            }
            return attentiveIntegration
        }

        val isEnabled: Boolean
            // Check if Attentive is enabled in integrations
            get() {
                // The lookup only returns enabled entries, so this is true exactly when one
                // exists. Null maps to false.
                return getAttentiveIntegration()?.enabled ?: false
            }
    }
}

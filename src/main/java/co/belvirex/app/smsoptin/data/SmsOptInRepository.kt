/*
 * Singleton that resolves an SMS opt-in source on first use and routes enablement, frequency and
 * details through it. While Attentive is off, nothing is stored, so resolution is retried on every
 * access.
 */
package co.belvirex.app.smsoptin.data

import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.smsoptin.data.integration.AttentiveDataSource
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface

object SmsOptInRepository : SmsOptInRepositoryInterface {

    /**
     * Lazily resolved SMS opt-in data source; stays null while no integration is enabled.
     */
    private var dataSource: SmsOptInDataSourceInterface? = null

    private val attentiveDataSource: SmsOptInDataSourceInterface?
        get() {
            // Once set, the source is never cleared, so isEnabled stays true after Attentive is
            // turned off, while frequency and details then read null.
            if (dataSource == null) {
                dataSource = setDataSource()
            }

            return dataSource
        }

    override val isEnabled: Boolean
        get() = attentiveDataSource != null

    val frequency: Int?
        get() = attentiveDataSource?.frequency

    override fun getSmsOptInDetails(): AttentiveIntegration? {
        return attentiveDataSource?.smsOptInDetails
    }

    private fun setDataSource(): SmsOptInDataSourceInterface? {
        return when {
            AttentiveDataSource.isEnabled -> AttentiveDataSource()
            else -> null
        }
    }
}

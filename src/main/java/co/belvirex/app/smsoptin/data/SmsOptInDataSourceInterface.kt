/*
 * Contract for an SMS opt-in source: nullable frequency and Attentive integration details.
 */
package co.belvirex.app.smsoptin.data

import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration

interface SmsOptInDataSourceInterface {
    val frequency: Int?
    val smsOptInDetails : AttentiveIntegration?
}

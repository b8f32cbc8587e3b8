package co.belvirex.app.utils.repositories.smsoptin

import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration

/** The SMS marketing opt-in (Attentive) of the store. */
interface SmsOptInRepositoryInterface {

    val isEnabled: Boolean

    /** The opt-in's texts, image and supported countries, or null when it is not enabled. */
    fun getSmsOptInDetails(): AttentiveIntegration?
}

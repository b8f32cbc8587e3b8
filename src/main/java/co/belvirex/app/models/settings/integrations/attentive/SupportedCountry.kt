package co.belvirex.app.models.settings.integrations.attentive

import java.io.Serializable

/**
 * A country SMS opt-in is offered in ([countryCode]: ISO alpha-3): its legal links and copy, and the number and
 * message the shopper's SMS app sends to opt in.
 */
data class SupportedCountry(
    val countryCode: String? = null,
    val termsLink: String? = null,
    val privacyLink: String? = null,
    val contactLink: String? = null,
    val contactAddress: String? = null,
    val termsCopy: String? = null,
    val optInPhoneNumber: String? = null,
    val optInMessage: String? = null
) : Serializable

package co.belvirex.app.models.settings.integrations.search.syte

import co.belvirex.commondomain.integrations.Integration

/** Syte photo search: the Syte account and key, and the photo shown on the photo-search screen. */
class SyteIntegration(
    val syteCustomFields: SyteCustomFields? = null
) : Integration(name = "syte") {

    data class SyteCustomFields(
        val accountId: String? = null,
        val apiKey: String? = null,
        val syteImageLandingPage: String? = null
    )
}

package co.belvirex.app.models.settings.integrations.okendo

import co.belvirex.commondomain.integrations.Integration

/** Okendo reviews: the store's Okendo [subscriberId]. */
class OkendoIntegration(
    val subscriberId: String? = null
) : Integration(name = "okendo")

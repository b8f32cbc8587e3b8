package co.belvirex.app.models.settings.integrations.attentive

import co.belvirex.commondomain.integrations.Integration

/**
 * Attentive SMS marketing: the opt-in screen's texts and image, how often it is offered ([frequency], in days)
 * and the countries it supports.
 *
 * @property unsupportedCountriesToggle whether shoppers of other countries see an apology screen.
 * @property couponCode the coupon offered for opting in.
 */
class AttentiveIntegration(
    val frequency: Int? = null,
    val supportedCountries: List<SupportedCountry> = emptyList(),
    val customImage: String? = null,
    val pageTitle: String? = null,
    val header: String? = null,
    val subHeader: String? = null,
    val buttonCopy: String? = null,
    val apologyHeader: String? = null,
    val apologySubHeader: String? = null,
    val couponCode: String? = null,
    val unsupportedCountriesToggle: Boolean = false
) : Integration(name = "attentive")

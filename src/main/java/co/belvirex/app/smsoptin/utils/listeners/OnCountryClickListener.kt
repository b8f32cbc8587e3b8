/*
 * The country adapter calls this with the country of a tapped row.
 */
package co.belvirex.app.smsoptin.utils.listeners

import co.belvirex.app.models.settings.integrations.attentive.SupportedCountry

interface OnCountryClickListener {
    fun onCountrySelected(countryDetails: SupportedCountry)
}

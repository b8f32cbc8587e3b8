package co.belvirex.app.utils.adapters

import androidx.recyclerview.widget.DiffUtil
import co.belvirex.app.models.settings.integrations.attentive.SupportedCountry

/**
 * Compares the countries of the SMS opt-in list: one item per country code.
 */
class SmsCountryAdapterDiffCallback : DiffUtil.ItemCallback<SupportedCountry>() {

    override fun areItemsTheSame(oldItem: SupportedCountry, newItem: SupportedCountry): Boolean =
        oldItem.countryCode == newItem.countryCode

    override fun areContentsTheSame(oldItem: SupportedCountry, newItem: SupportedCountry): Boolean =
        oldItem == newItem
}

/*
 * Inflates one country row and refills it each time countryDetail is assigned. The title shows the
 * raw code. That code is converted from three letters to two and looked up in a CountryPicker to
 * find a flag. If either step yields null, setupView returns early and the flag keeps whatever
 * background a reused row already had.
 */
package co.belvirex.app.smsoptin.utils.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.attentive.SupportedCountry
import co.belvirex.app.smsoptin.R
import co.belvirex.app.smsoptin.databinding.ItemSmsoptinCountryBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.utilities.helpers.CountryCodeHelper
import com.mukesh.countrypicker.CountryPicker

class SmsOptInViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_smsoptin_country)
){

    var countryDetail: SupportedCountry? = null
        set(value) {
            field = value
            setupView()
        }

    /**
     * Built for each holder from the application context rather than from the parent's context.
     */
    private val countryPicker = CountryPicker.Builder().with(BelvirexBaseApplication.instance.applicationContext).build()

    private var binding: ItemSmsoptinCountryBinding = ItemSmsoptinCountryBinding.bind(itemView)

    private fun setupView() {
        binding.countryTitle.text = countryDetail?.countryCode
        binding.countryFlag.setBackgroundResource(
            getFlagIcon(CountryCodeHelper.get2CharCountryCodeFrom3Char(countryDetail?.countryCode))?.toInt() ?: return
        )
    }

    private fun getFlagIcon(countryName: String?): Int? {
        return countryName?.let { name ->
            countryPicker.getCountryByISO(name)?.flag
        }
    }

}

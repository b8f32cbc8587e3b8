/*
 * Reads a country code from the telephony service, preferring the network country to the SIM
 * country, and uppercases it with the default locale.
 */
package co.belvirex.app.address.utils.datasources.telephony

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class TelephonyDataSource(private val applicationContext: Context) :
    TelephonyDataSourceInterface {

    override fun getLocalCountry(): String? {
        val systemService = applicationContext.getSystemService(Context.TELEPHONY_SERVICE)

        // A missing service, or blank values for both network and SIM, yields null.
        return (systemService as? TelephonyManager)?.let {
            if (it.networkCountryIso.isNullOrBlank().not()) {
                it.networkCountryIso
            } else if (it.simCountryIso.isNullOrBlank().not()) {
                it.simCountryIso
            } else {
                null
            }
        }?.uppercase(Locale.getDefault())
    }
}

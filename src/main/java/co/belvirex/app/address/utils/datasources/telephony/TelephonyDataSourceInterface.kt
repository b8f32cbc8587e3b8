package co.belvirex.app.address.utils.datasources.telephony

/**
 * Lets callers ask for the local country without holding a Context.
 */
interface TelephonyDataSourceInterface {

    /***
     * Try to return the mobile country code given the network and SIM state. Return null if it fails.
     * */
    fun getLocalCountry(): String?
}

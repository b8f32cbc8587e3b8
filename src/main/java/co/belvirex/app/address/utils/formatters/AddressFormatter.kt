/*
 * Normalizes an address's state in place, but only when its country is in the given list with code
 * KR.
 */
package co.belvirex.app.address.utils.formatters

import co.belvirex.app.address.models.Address
import co.belvirex.app.address.utils.pokos.CountryItem

class AddressFormatter {

    fun provinceCityFormatter(address: Address, countriesFields: List<CountryItem>): Address {
        countriesFields.firstOrNull { it.countryCode == address.country }
            ?.run { if (countryCode == "KR") { koreanCityFormatter(address) } }
        return address
    }

    private fun koreanCityFormatter(address: Address): Address {
        address.state = address.state
            ?.trim()
            ?.substringBefore("-")
        return address
    }
}

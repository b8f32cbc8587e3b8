/*
 * Passes each CountryItem to selectedCountryObserver on the receiver, which must be a
 * BaseAddressActivity for the cast to succeed.
 */
package co.belvirex.app.address.modules.base

import co.belvirex.app.address.utils.pokos.CountryItem

internal class BaseAddressActivitySetupObserversClosure1x4(private val receiver: Any?) :
    Function1<CountryItem, Unit> {
    override fun invoke(country: CountryItem) {
        (receiver as BaseAddressActivity).selectedCountryObserver(country)
    }
}

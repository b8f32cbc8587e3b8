/*
 * Passes each list of GooglePlace results to autoCompleteStreetsObserver on the receiver, which
 * must be a BaseAddressActivity or the cast throws.
 */
package co.belvirex.app.address.modules.base

import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace

internal class BaseAddressActivitySetupObserversClosure1x9(private val receiver: Any?) :
    Function1<List<GooglePlace>, Unit> {
    override fun invoke(streets: List<GooglePlace>) {
        (receiver as BaseAddressActivity).autoCompleteStreetsObserver(streets)
    }
}

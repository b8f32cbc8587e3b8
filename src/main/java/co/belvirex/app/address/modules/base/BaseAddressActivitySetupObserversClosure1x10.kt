/*
 * Passes each Address to autoCompleteAddressObserver on the receiver, which the cast requires to
 * be a BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

import co.belvirex.app.address.models.Address

internal class BaseAddressActivitySetupObserversClosure1x10(private val receiver: Any?) :
    Function1<Address, Unit> {
    override fun invoke(autoComplete: Address) {
        (receiver as BaseAddressActivity).autoCompleteAddressObserver(autoComplete)
    }
}

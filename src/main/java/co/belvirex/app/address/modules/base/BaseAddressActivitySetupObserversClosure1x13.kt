/*
 * Passes each BelvirexCustomer to customerObserver on the receiver; a receiver that is not a
 * BaseAddressActivity makes the cast throw.
 */
package co.belvirex.app.address.modules.base

import co.belvirex.commondomain.commerce.BelvirexCustomer

internal class BaseAddressActivitySetupObserversClosure1x13(private val receiver: Any?) :
    Function1<BelvirexCustomer, Unit> {
    override fun invoke(customer: BelvirexCustomer) {
        (receiver as BaseAddressActivity).customerObserver(customer)
    }
}

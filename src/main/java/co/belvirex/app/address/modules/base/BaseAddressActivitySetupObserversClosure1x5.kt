/*
 * Hands each nullable BelvirexAddress, null included, to updateAddress on the receiver, cast to
 * BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

import co.belvirex.commondomain.commerce.BelvirexAddress

internal class BaseAddressActivitySetupObserversClosure1x5(private val receiver: Any?) :
    Function1<BelvirexAddress?, Unit> {
    override fun invoke(address: BelvirexAddress?) {
        (receiver as BaseAddressActivity).updateAddress(address)
    }
}

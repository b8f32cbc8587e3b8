/*
 * Forwards each Int message resource to shippingError on the receiver, cast to
 * BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x8(private val receiver: Any?) :
    Function1<Int, Unit> {
    override fun invoke(messageResource: Int) {
        (receiver as BaseAddressActivity).shippingError(messageResource)
    }
}

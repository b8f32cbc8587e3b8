/*
 * Forwards each Int message resource to errorObserver on the receiver, which must be a
 * BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x1(private val receiver: Any?) :
    Function1<Int, Unit> {
    override fun invoke(messageResource: Int) {
        (receiver as BaseAddressActivity).errorObserver(messageResource)
    }
}

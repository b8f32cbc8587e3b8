/*
 * Takes no argument and calls successObserver on the receiver, cast to BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x7(private val receiver: Any?) :
    Function0<Unit> {
    override fun invoke() {
        (receiver as BaseAddressActivity).successObserver()
    }
}

/*
 * Forwards each message string to userErrorObserver on the receiver, cast to BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x2(private val receiver: Any?) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        (receiver as BaseAddressActivity).userErrorObserver(message)
    }
}

/*
 * Relays each Boolean visibility flag to updatePhoneVisibility on the receiver, cast to
 * BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x6(private val receiver: Any?) :
    Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        (receiver as BaseAddressActivity).updatePhoneVisibility(isVisible)
    }
}

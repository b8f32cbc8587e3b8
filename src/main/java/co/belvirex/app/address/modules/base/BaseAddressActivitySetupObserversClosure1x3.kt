/*
 * Relays each Boolean loading flag to loadingObserver on the receiver, cast to
 * BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x3(private val receiver: Any?) :
    Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        (receiver as BaseAddressActivity).loadingObserver(isLoading)
    }
}

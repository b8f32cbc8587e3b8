/*
 * Hands each list of province strings to provincesOptionsObserver on the receiver, cast to
 * BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x11(private val receiver: Any?) :
    Function1<List<String>, Unit> {
    override fun invoke(provinces: List<String>) {
        (receiver as BaseAddressActivity).provincesOptionsObserver(provinces)
    }
}

/*
 * Relays each province string to selectedProvinceObserver on the receiver, cast to
 * BaseAddressActivity.
 */
package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x12(private val receiver: Any?) :
    Function1<String, Unit> {
    override fun invoke(province: String) {
        (receiver as BaseAddressActivity).selectedProvinceObserver(province)
    }
}

package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x3(private val receiver: Any?) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as BaseAddressActivity).loadingObserver(p1)
    }
}

package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x2(private val receiver: Any?) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        (receiver as BaseAddressActivity).userErrorObserver(p1)
    }
}

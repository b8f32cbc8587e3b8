package co.belvirex.app.address.modules.base

internal class BaseAddressActivitySetupObserversClosure1x1(private val receiver: Any?) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (receiver as BaseAddressActivity).errorObserver(p1)
    }
}

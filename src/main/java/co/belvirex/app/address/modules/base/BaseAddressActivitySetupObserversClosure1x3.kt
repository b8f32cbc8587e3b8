package co.belvirex.app.address.modules.base

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x3(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "loadingObserver",
        "loadingObserver(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as BaseAddressActivity).loadingObserver(p1)
    }
}

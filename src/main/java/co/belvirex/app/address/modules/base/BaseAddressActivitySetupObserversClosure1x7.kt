package co.belvirex.app.address.modules.base

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x7(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        BaseAddressActivity::class.java,
        "successObserver",
        "successObserver()V",
        0
    ),
    Function0<Unit> {
    override fun invoke() {
        (receiver as BaseAddressActivity).successObserver()
    }
}

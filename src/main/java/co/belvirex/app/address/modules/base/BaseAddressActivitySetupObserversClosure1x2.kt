package co.belvirex.app.address.modules.base

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x2(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "userErrorObserver",
        "userErrorObserver(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        (receiver as BaseAddressActivity).userErrorObserver(p1)
    }
}

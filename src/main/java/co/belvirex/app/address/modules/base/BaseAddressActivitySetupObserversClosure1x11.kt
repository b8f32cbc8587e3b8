package co.belvirex.app.address.modules.base

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x11(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "provincesOptionsObserver",
        "provincesOptionsObserver(Ljava/util/List;)V",
        0
    ),
    Function1<List<String>, Unit> {
    override fun invoke(p1: List<String>) {
        (receiver as BaseAddressActivity).provincesOptionsObserver(p1)
    }
}

package co.belvirex.app.address.modules.base

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x12(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "selectedProvinceObserver",
        "selectedProvinceObserver(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        (receiver as BaseAddressActivity).selectedProvinceObserver(p1)
    }
}

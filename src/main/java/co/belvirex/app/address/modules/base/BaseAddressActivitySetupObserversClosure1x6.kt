package co.belvirex.app.address.modules.base

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x6(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "updatePhoneVisibility",
        "updatePhoneVisibility(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as BaseAddressActivity).updatePhoneVisibility(p1)
    }
}

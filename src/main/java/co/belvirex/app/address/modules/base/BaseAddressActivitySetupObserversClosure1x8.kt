package co.belvirex.app.address.modules.base

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x8(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "shippingError",
        "shippingError(I)V",
        0
    ),
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (receiver as BaseAddressActivity).shippingError(p1)
    }
}

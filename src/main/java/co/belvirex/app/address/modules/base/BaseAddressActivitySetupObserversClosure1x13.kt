package co.belvirex.app.address.modules.base

import co.belvirex.commondomain.commerce.BelvirexCustomer

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x13(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "customerObserver",
        "customerObserver(Lco/belvirex/commondomain/commerce/BelvirexCustomer;)V",
        0
    ),
    Function1<BelvirexCustomer, Unit> {
    override fun invoke(p1: BelvirexCustomer) {
        (receiver as BaseAddressActivity).customerObserver(p1)
    }
}

package co.belvirex.app.address.modules.base

import co.belvirex.commondomain.commerce.BelvirexAddress

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x5(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "updateAddress",
        "updateAddress(Lco/belvirex/commondomain/commerce/BelvirexAddress;)V",
        0
    ),
    Function1<BelvirexAddress?, Unit> {
    override fun invoke(p1: BelvirexAddress?) {
        (receiver as BaseAddressActivity).updateAddress(p1)
    }
}

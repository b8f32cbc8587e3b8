package co.belvirex.app.address.modules.base

import co.belvirex.app.address.models.Address

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x10(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "autoCompleteAddressObserver",
        "autoCompleteAddressObserver(Lco/belvirex/app/address/models/Address;)V",
        0
    ),
    Function1<Address, Unit> {
    override fun invoke(p1: Address) {
        (receiver as BaseAddressActivity).autoCompleteAddressObserver(p1)
    }
}

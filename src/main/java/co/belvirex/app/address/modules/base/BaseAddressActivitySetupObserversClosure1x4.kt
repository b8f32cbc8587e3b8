package co.belvirex.app.address.modules.base

import co.belvirex.app.address.utils.pokos.CountryItem

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x4(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "selectedCountryObserver",
        "selectedCountryObserver(Lco/belvirex/app/address/utils/pokos/CountryItem;)V",
        0
    ),
    Function1<CountryItem, Unit> {
    override fun invoke(p1: CountryItem) {
        (receiver as BaseAddressActivity).selectedCountryObserver(p1)
    }
}

package co.belvirex.app.address.modules.base

import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BaseAddressActivitySetupObserversClosure1x9(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BaseAddressActivity::class.java,
        "autoCompleteStreetsObserver",
        "autoCompleteStreetsObserver(Ljava/util/List;)V",
        0
    ),
    Function1<List<GooglePlace>, Unit> {
    override fun invoke(p1: List<GooglePlace>) {
        (receiver as BaseAddressActivity).autoCompleteStreetsObserver(p1)
    }
}

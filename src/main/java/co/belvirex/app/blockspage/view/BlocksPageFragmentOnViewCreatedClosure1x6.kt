package co.belvirex.app.blockspage.view

import co.belvirex.commondomain.customblock.ScrollEvent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BlocksPageFragmentOnViewCreatedClosure1x6(fragment: Any?) :
    FunctionReferenceImpl(
        1, fragment, BlocksPageFragment::class.java, "scrollEventObserver",
        "scrollEventObserver(Lco/belvirex/commondomain/customblock/ScrollEvent;)V", 0
    ), Function1<ScrollEvent, Unit> {
    override fun invoke(p0: ScrollEvent) =
        (receiver as BlocksPageFragment).scrollEventObserver(p0)
}

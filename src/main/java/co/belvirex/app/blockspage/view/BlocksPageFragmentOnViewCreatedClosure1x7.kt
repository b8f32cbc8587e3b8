package co.belvirex.app.blockspage.view

import co.belvirex.app.blockspage.BlocksPageTitleUIState
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BlocksPageFragmentOnViewCreatedClosure1x7(fragment: Any?) :
    FunctionReferenceImpl(
        1, fragment, BlocksPageFragment::class.java, "titleUIStateObserver",
        "titleUIStateObserver(Lco/belvirex/app/blockspage/BlocksPageTitleUIState;)V", 0
    ), Function1<BlocksPageTitleUIState, Unit> {
    override fun invoke(p0: BlocksPageTitleUIState) =
        (receiver as BlocksPageFragment).titleUIStateObserver(p0)
}

package co.belvirex.app.blockspage.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BlocksPageFragmentOnViewCreatedClosure1x5(fragment: Any?) :
    FunctionReferenceImpl(
        0, fragment, BlocksPageFragment::class.java,
        "showGatedLoginDialogObserver", "showGatedLoginDialogObserver()V", 0
    ), () -> Unit {
    override fun invoke() = (receiver as BlocksPageFragment).showGatedLoginDialogObserver()
}

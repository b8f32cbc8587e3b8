package co.belvirex.app.blockspage.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BlocksPageFragmentOnViewCreatedClosure1x8(fragment: Any?) :
    FunctionReferenceImpl(
        1, fragment, BlocksPageFragment::class.java, "authObserver",
        "authObserver(Z)V", 0
    ), Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) =
        (receiver as BlocksPageFragment).authObserver(p0)
}

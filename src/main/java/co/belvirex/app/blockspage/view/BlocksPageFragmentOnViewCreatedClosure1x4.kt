package co.belvirex.app.blockspage.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BlocksPageFragmentOnViewCreatedClosure1x4(fragment: Any?) :
    FunctionReferenceImpl(
        1, fragment, BlocksPageFragment::class.java, "showCollectionObserver",
        "showCollectionObserver(Ljava/lang/String;)V", 0
    ), Function1<String, Unit> {
    override fun invoke(p0: String) =
        (receiver as BlocksPageFragment).showCollectionObserver(p0)
}

package co.belvirex.app.blockspage.view

internal class BlocksPageFragmentOnViewCreatedClosure1x8(private val receiver: Any?) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) =
        (receiver as BlocksPageFragment).authObserver(p0)
}

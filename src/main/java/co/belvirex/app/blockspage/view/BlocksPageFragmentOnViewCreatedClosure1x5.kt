/*
 * Takes no arguments and asks the fragment to show its gated login dialog.
 */
package co.belvirex.app.blockspage.view

internal class BlocksPageFragmentOnViewCreatedClosure1x5(private val receiver: Any?) : () -> Unit {
    override fun invoke() = (receiver as BlocksPageFragment).showGatedLoginDialogObserver()
}

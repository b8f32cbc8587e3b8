/*
 * Relays each title UI state to the fragment's titleUIStateObserver; a receiver that is not a
 * BlocksPageFragment throws on the cast at each call.
 */
package co.belvirex.app.blockspage.view

import co.belvirex.app.blockspage.BlocksPageTitleUIState

internal class BlocksPageFragmentOnViewCreatedClosure1x7(private val receiver: Any?) : Function1<BlocksPageTitleUIState, Unit> {
    override fun invoke(blocksPageTitleUIState: BlocksPageTitleUIState) =
        (receiver as BlocksPageFragment).titleUIStateObserver(blocksPageTitleUIState)
}

/*
 * Collects the view model's page UI state for as long as the calling coroutine runs and mirrors
 * each value onto the view, toggling the progress indicator and filling the adapter.
 */
package co.belvirex.app.blockspage.view

import co.belvirex.app.blockspage.BlocksPageUIState
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import kotlinx.coroutines.CoroutineScope

internal class BlocksPageFragmentOnViewCreatedClosure2x1(
    private val fragment: BlocksPageFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.blocksPageUIState.collect { value ->
            when (value) {
                is BlocksPageUIState.Error -> fragment.binding.blocksPageProgressIndicator.gone()
                BlocksPageUIState.Loading -> fragment.binding.blocksPageProgressIndicator.visible()
                is BlocksPageUIState.Success -> {
                    fragment.binding.blocksPageProgressIndicator.gone()
                    // Only Success replaces the adapter items; Error and Loading leave the
                    // previously shown list in place.
                    fragment.adapter.items = value.scrollableContent
                }
            }
        }
    }
}

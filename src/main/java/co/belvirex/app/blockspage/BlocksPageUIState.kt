/*
 * Models a blocks page load as loading, a list of view items on success, or an error.
 */
package co.belvirex.app.blockspage

import kotlinx.collections.immutable.ImmutableList

sealed class BlocksPageUIState {
    data object Loading : BlocksPageUIState()
    data class Success(
        val scrollableContent: ImmutableList<BlocksPageViewItem>,
    ) : BlocksPageUIState()

    /**
     * Defaults to the generic load error message when no resource id is given.
     */
    data class Error(
        // String resource id of the error message
        val message: Int = R.string.blocks_page_load_error,
    ) : BlocksPageUIState()
}

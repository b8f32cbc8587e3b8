/*
 * Holds a page title and a flag for whether to display it.
 */
package co.belvirex.app.blockspage

data class BlocksPageTitleUIState(
    val displayTitle: Boolean,
    val title: String,
)

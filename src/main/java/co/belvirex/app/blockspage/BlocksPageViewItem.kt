/*
 * Defines the item kinds a blocks page renders, each fixing its own BlockTypeEnum value in
 * viewType so callers can branch on it.
 */
package co.belvirex.app.blockspage

import kotlinx.coroutines.flow.StateFlow

sealed class BlocksPageViewItem {
    abstract val viewType: BlockTypeEnum

    /**
     * Being a StateFlow, variables lets a consumer read the current map and collect later updates;
     * multiplier may be null.
     */
    data class CustomViewItem(
        val blockId: String,
        val customBlockId: String,
        val url: String,
        val multiplier: Float?,
        val variables: StateFlow<Map<String, Any>>,
    ) : BlocksPageViewItem() {

        override val viewType: BlockTypeEnum = BlockTypeEnum.CUSTOM
    }

    data object EmptyItem : BlocksPageViewItem() {

        override val viewType: BlockTypeEnum = BlockTypeEnum.EMPTY
    }

    data object UnknownItem : BlocksPageViewItem() {

        override val viewType: BlockTypeEnum = BlockTypeEnum.UNKNOWN
    }
}

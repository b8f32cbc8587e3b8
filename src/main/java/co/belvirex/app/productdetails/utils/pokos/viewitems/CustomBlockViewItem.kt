package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import kotlinx.coroutines.flow.StateFlow

/**
 *[CustomBlockViewItem] used on PDP for rendering CustomBlockViews.
 */
data class CustomBlockViewItem(
    override val id: String,
    val blockId: String,
    val url: String,
    val multiplier: Float?,
    val variables: StateFlow<Map<String, Any?>>,
) : PDPBlockViewItem(
    id,
    PDPViewType.CUSTOM_BLOCK.value
)

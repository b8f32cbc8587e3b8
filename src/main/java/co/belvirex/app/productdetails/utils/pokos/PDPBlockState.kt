/*
 * Bundles the product page's block list with a payload, plus the positions of the blocks that were
 * updated.
 */
package co.belvirex.app.productdetails.utils.pokos

import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload

/**
 * itemPositionsUpdated defaults to an empty list when no positions are passed.
 */
data class PDPBlockState(
    val blocks: List<PDPBlockViewItem>,
    val itemPositionsUpdated: List<Int> = listOf(),
    val payload: PDPPayload
)

/*
 * Carries only an id and tags the block with the UNKNOWN type value, so it holds no other content.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType

data class UnknownViewItem(
    override val id: String,
) : PDPBlockViewItem(
    id = id,
    type = PDPViewType.UNKNOWN.value,
)

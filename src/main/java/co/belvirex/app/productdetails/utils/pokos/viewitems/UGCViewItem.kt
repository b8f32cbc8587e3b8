/*
 * Carries a title, theme colors, a list of UGCItem entries and a product raw id for one block,
 * passing its id and the UGC type value up to PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class UGCViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val title: String,
    val ugcItems: List<UGCItem>,
    val productRawId: String,
) : PDPBlockViewItem(
    id = id,
    type = PDPViewType.UGC.value
)

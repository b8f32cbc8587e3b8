/*
 * Holds one link block's data for the product details screen, handing its id and the LINK view
 * type value to PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * expanded is a mutable constructor property, so flipping it changes equals and hashCode.
 */
data class LinkViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val title: String?,
    val displayMethod: DisplayMethod,
    val sourceType: LinkSourceType,
    val source: String?,
    val ratioMultiplier: Float,
    var expanded: Boolean = false,
) : PDPBlockViewItem(id, PDPViewType.LINK.value)

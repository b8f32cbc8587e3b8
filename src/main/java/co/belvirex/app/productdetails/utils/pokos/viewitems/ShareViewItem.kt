/*
 * Models the share block as a view item that holds the theme colors and the message text to share.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Every instance gets the SHARE view type.
 */
data class ShareViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val shareMessage: String
) : PDPBlockViewItem(id = id, viewType = PDPViewType.SHARE.value)

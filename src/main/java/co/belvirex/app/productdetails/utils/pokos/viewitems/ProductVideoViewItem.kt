/*
 * Models the product video block as a view item that holds the theme colors and an optional video.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * productVideo may be null, and every instance gets the PRODUCT_VIDEO view type.
 */
data class ProductVideoViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productVideo: ProductVideo?
) : PDPBlockViewItem(id = id, viewType = PDPViewType.PRODUCT_VIDEO.value)

/*
 * Models the recently viewed block as a view item that holds the theme colors and a list of
 * products, each paired with a variant id.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Every instance gets the RECENTLY_VIEWED view type.
 */
data class RecentlyViewedViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val products: List<ProductWithVariantId>
) : PDPBlockViewItem(id = id, viewType = PDPViewType.RECENTLY_VIEWED.value)

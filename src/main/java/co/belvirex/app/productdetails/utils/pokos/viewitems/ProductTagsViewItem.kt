/*
 * Models the product tags block as a view item that holds the tags to display and the theme colors
 * to draw them with.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Every instance gets the PRODUCT_TAGS view type, and equality compares id, tags and colors.
 */
data class ProductTagsViewItem(
    override val id: String,
    val tags: List<DisplayTag>,
    val themeV2Colors: ThemeV2Colors
) : PDPBlockViewItem(id = id, viewType = PDPViewType.PRODUCT_TAGS.value)

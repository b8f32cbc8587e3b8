/*
 * Holds a titled product description block with its display method, tagged with the
 * PRODUCT_DESCRIPTION view type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * expanded has no default, and as a mutable constructor property it takes part in equals and
 * hashCode.
 */
data class ProductDescriptionViewItem(
    override val id: String,
    val title: String,
    val themeV2Colors: ThemeV2Colors,
    val displayMethod: DisplayMethod,
    val description: String,
    var expanded: Boolean,
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_DESCRIPTION.value)

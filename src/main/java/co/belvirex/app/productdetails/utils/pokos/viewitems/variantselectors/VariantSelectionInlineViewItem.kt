/*
 * Bundles inline product options and theme colors into one product-page block whose view type is
 * the VARIANT_INLINE value; isSisterProducts defaults to false when callers omit it.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class VariantSelectionInlineViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productOptions: List<ProductOptionInlineViewItem>,
    val isSisterProducts: Boolean = false
) : PDPBlockViewItem(id, PDPViewType.VARIANT_INLINE.value)

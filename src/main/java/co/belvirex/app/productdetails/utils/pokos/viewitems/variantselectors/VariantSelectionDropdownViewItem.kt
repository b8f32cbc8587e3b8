/*
 * Wraps a list of dropdown-style product options with theme colors as one product-page block,
 * passing its id and the VARIANT_DROPDOWN type value to the PDPBlockViewItem constructor.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class VariantSelectionDropdownViewItem(
    override val id: String,
    val productOptions: List<ProductOptionDropdownViewItem>,
    val themeV2Colors: ThemeV2Colors
) : PDPBlockViewItem(id, PDPViewType.VARIANT_DROPDOWN.value)

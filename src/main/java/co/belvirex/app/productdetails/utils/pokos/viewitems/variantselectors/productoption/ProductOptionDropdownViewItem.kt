/*
 * Describes one product option shown as a dropdown, narrowing the base class's abstract values
 * list to dropdown values and adding a showDropdownModalOnClick flag.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueDropdownViewItem

data class ProductOptionDropdownViewItem(
    override val name: String,
    override val productOptionType: ProductOptionType,
    override val values: List<ProductOptionValueDropdownViewItem>,
    val showDropdownModalOnClick: Boolean,
) : ProductOptionViewItem(name, productOptionType)

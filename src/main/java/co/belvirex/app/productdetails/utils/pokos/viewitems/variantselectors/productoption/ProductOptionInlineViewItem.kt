/*
 * Describes one product option shown inline, narrowing the abstract values list to inline values,
 * so the inherited selection lookup scans those.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueInlineViewItem

data class ProductOptionInlineViewItem(
    override val name: String,
    override val productOptionType: ProductOptionType,
    override val values: List<ProductOptionValueInlineViewItem>
) : ProductOptionViewItem(name, productOptionType)

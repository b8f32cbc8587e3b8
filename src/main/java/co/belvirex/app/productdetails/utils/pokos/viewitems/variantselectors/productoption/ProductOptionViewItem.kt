/*
 * Base for option view items: subclasses supply the values list, and the shared lookup reports
 * where the selection sits.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

import co.belvirex.app.productdetails.utils.enums.ProductOptionType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueViewItem

abstract class ProductOptionViewItem(
    open val name: String,
    open val productOptionType: ProductOptionType,
    ) {
    abstract val values: List<ProductOptionValueViewItem>

    fun getSelectionIndexIfAny(): Int? {
        // Only the first selected value counts, so with values [unselected, selected] it returns
        // 1, and an empty list or one with nothing selected yields null.
        val index = values.indexOfFirst { it.isSelected }
        return if (index == -1) null else index
    }
}

/*
 * Holds one option value's display state: name, selection, purchasability and optional image.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors

data class ProductOptionValueViewItem(
    val name: String,
    val isSelected: Boolean,
    val isAvailableForPurchase: Boolean,
    val imageUrl: String?,
)

/*
 * Holds one option value for an inline selector with only the shared fields; data class equality
 * and copy use all three.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

data class ProductOptionValueInlineViewItem(
	override val name: String,
	override val isSelected: Boolean,
	override val isAvailableForPurchase: Boolean,
) : ProductOptionValueViewItem(name, isSelected, isAvailableForPurchase)

/*
 * Holds one option value for a dropdown selector and adds an optional image URL to the shared
 * name, selection and availability flags.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

data class ProductOptionValueDropdownViewItem(
	override val name: String,
	override val isSelected: Boolean,
	override val isAvailableForPurchase: Boolean,
	val imageUrl: String?
) : ProductOptionValueViewItem(name, isSelected, isAvailableForPurchase)

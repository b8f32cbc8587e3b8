/*
 * Open base for the inline and dropdown option-value items, which override all three properties.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

open class ProductOptionValueViewItem(
	open val name: String,
	open val isSelected: Boolean,
	open val isAvailableForPurchase: Boolean,
)

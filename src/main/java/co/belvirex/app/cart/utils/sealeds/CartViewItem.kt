package co.belvirex.app.cart.utils.sealeds

import co.belvirex.app.models.cart.CartItem
import kotlinx.coroutines.flow.StateFlow

/** One row of the cart's list. */
sealed class CartViewItem {

    /** A product line of the cart. */
    data class Product(val cartItem: CartItem) : CartViewItem()

    /** A free gift that came with the purchase: shown like a product, without quantity controls. */
    data class GWPItem(val cartItem: CartItem) : CartViewItem()

    /** The order-protection (Route) switch. */
    data class OrderProtectionToggle(
        val isChecked: Boolean,
        val isClickable: Boolean
    ) : CartViewItem()

    /** A custom block (web view) shown after the cart's lines. */
    data class CustomViewItem(
        val multiplier: Float?,
        val blockId: String,
        val url: String,
        val variables: StateFlow<Map<String, Any>>,
        val customBlockId: String
    ) : CartViewItem()

    /** The cart has no lines. */
    object EmptyCart : CartViewItem()
}

package co.belvirex.app.cart.utils.adapters

import co.belvirex.app.cart.utils.viewHolders.ProtectionViewHolderListener
import co.belvirex.app.models.cart.CartItem
import com.shopify.buy3.Storefront

/** What the rows of the cart's list ask of the cart screen. */
interface CartViewItemsAdapterListener : ProtectionViewHolderListener {

    /** The empty cart's "start shopping" button. */
    val onGoShoppingButton: () -> Unit

    fun onProductVariantClicked(product: Storefront.Product, variantId: String?)

    fun increaseItemCount(cartItem: CartItem)

    fun decreaseItemCount(cartItem: CartItem)

    fun onCloseCart()
}

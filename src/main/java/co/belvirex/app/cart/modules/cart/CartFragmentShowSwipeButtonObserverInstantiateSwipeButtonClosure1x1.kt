package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

// Swipe "delete" button of a cart line: removes the line at that position from the cart
internal class CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x1(
    private val fragment: CartFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (val item = fragment.adapter.items().getOrNull(position)) {
            is CartViewItem.Product -> fragment.viewModel.removeCartItem(item.cartItem)
            is CartViewItem.GWPItem -> fragment.viewModel.removeCartItem(item.cartItem)
            else -> Unit
        }
    }
}

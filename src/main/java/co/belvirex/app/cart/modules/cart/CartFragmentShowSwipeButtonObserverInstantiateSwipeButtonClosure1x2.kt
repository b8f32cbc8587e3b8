package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

// Swipe "favorite" button of a cart line: adds the line's product to a wishlist, or removes it when favorited
internal class CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x2(
    private val fragment: CartFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (val item = fragment.adapter.items().getOrNull(position)) {
            is CartViewItem.Product -> fragment.viewModel.toggleFavorite(item.cartItem)
            is CartViewItem.GWPItem -> fragment.viewModel.toggleFavorite(item.cartItem)
            else -> Unit
        }
    }
}

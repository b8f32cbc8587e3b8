package co.belvirex.app.cart.modules.cart

import co.belvirex.app.models.cart.CartItem

// Observer of CartViewModel.showQuickUpdateLiveEvent: hands each value to CartFragment.showQuickUpdate
internal class CartFragmentRegisterObserversClosure1x15(private val fragment: CartFragment) : (CartItem) -> Unit {
    override fun invoke(cartItem: CartItem) {
        // No filtering happens here: every emitted item reaches the fragment, repeats included.
        fragment.showQuickUpdate(cartItem)
    }
}

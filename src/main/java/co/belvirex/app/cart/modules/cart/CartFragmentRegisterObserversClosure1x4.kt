package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.paymentDueLiveData: hands each value to CartFragment.cartSubtotalObserver
internal class CartFragmentRegisterObserversClosure1x4(private val fragment: CartFragment) : (String) -> Unit {
    override fun invoke(cartSubtotal: String) {
        // The string is passed on as received, without parsing or formatting.
        fragment.cartSubtotalObserver(cartSubtotal)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showShippingOptionsLiveEvent: hands each value to CartFragment.showShippingOptionsObserver
internal class CartFragmentRegisterObserversClosure1x42(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.showShippingOptionsObserver()
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.checkoutChangeListener: hands each value to CartFragment.onCheckoutChanged
internal class CartFragmentRegisterObserversClosure1x35(private val fragment: CartFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Unit carries no data, so each emission only tells the fragment to react.
        fragment.onCheckoutChanged(unit)
    }
}

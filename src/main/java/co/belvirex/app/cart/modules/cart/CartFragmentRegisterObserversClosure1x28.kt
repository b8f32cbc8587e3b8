package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.checkoutCreatedEvent: a new checkout changes which cart buttons apply
internal class CartFragmentRegisterObserversClosure1x28(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.onCheckoutChanged(Unit)
    }
}

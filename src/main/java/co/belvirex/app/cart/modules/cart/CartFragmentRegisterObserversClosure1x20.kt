package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.favItemsQuantityLiveEvent: hands each value to CartFragment.favItemsQuantityObserver
internal class CartFragmentRegisterObserversClosure1x20(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(favItemsQuantity: Int) {
        // Zero and negative counts reach the fragment unchanged; nothing is clamped here.
        fragment.favItemsQuantityObserver(favItemsQuantity)
    }
}

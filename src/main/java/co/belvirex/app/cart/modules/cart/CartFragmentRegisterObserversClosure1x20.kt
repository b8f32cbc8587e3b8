package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.favItemsQuantityLiveEvent: hands each value to CartFragment.favItemsQuantityObserver
internal class CartFragmentRegisterObserversClosure1x20(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.favItemsQuantityObserver(p1)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showStoreLocatorLiveEvent: hands each value to CartFragment.showStoreLocator
internal class CartFragmentRegisterObserversClosure1x43(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.showStoreLocator()
    }
}

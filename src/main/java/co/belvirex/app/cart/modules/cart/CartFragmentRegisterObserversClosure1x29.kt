package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showShopPayButtonLiveData: hands each value to CartFragment.showShopPayButtonObserver
internal class CartFragmentRegisterObserversClosure1x29(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(showShopPayButton: Boolean) {
        // Keeps the fragment referenced while registered and forwards each Boolean unchanged.
        fragment.showShopPayButtonObserver(showShopPayButton)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showShopPayButtonLiveData: hands each value to CartFragment.showShopPayButtonObserver
internal class CartFragmentRegisterObserversClosure1x29(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.showShopPayButtonObserver(p1)
    }
}

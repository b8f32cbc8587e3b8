package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.discountLayoutVisibilityLiveData: hands each value to CartFragment.discountLayoutVisibility
internal class CartFragmentRegisterObserversClosure1x3(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Called on each emission, and both true and false reach the fragment.
        fragment.discountLayoutVisibility(isVisible)
    }
}

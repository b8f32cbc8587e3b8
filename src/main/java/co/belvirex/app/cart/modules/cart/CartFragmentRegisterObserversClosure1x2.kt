package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.checkoutLayoutVisibilityLiveData: hands each value to CartFragment.checkoutLayoutVisibility
internal class CartFragmentRegisterObserversClosure1x2(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Runs on each emission and keeps the fragment referenced while registered.
        fragment.checkoutLayoutVisibility(isVisible)
    }
}

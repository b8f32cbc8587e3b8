package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.shouldShowMyRewardsButton: hands each value to CartFragment.showMyRewardsButtonObserver
internal class CartFragmentRegisterObserversClosure1x36(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(showMyRewardsButton: Boolean) {
        // Both true and false are forwarded to the fragment on every emission.
        fragment.showMyRewardsButtonObserver(showMyRewardsButton)
    }
}

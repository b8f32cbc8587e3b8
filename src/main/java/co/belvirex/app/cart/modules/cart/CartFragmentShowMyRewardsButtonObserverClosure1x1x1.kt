package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showLoyaltyDotHighlightLiveData once the rewards view exists: CartFragment.showLoyaltyDotHighlightObserver
internal class CartFragmentShowMyRewardsButtonObserverClosure1x1x1(private val fragment: CartFragment) : (Boolean?) -> Unit {
    override fun invoke(showLoyaltyDotHighlight: Boolean?) {
        // Calls the same fragment method as CartFragmentRegisterObserversClosure1x38, and null
        // passes through.
        fragment.showLoyaltyDotHighlightObserver(showLoyaltyDotHighlight)
    }
}

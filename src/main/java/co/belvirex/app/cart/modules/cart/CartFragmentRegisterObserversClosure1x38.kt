package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showLoyaltyDotHighlightLiveData: hands each value to CartFragment.showLoyaltyDotHighlightObserver
internal class CartFragmentRegisterObserversClosure1x38(private val fragment: CartFragment) : (Boolean?) -> Unit {
    override fun invoke(showLoyaltyDotHighlight: Boolean?) {
        // Null is passed through, and the fragment must handle it alongside true and false.
        fragment.showLoyaltyDotHighlightObserver(showLoyaltyDotHighlight)
    }
}

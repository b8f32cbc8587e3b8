package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showSwipeButtonLiveEvent: hands each value to CartFragment.showSwipeButtonObserver
internal class CartFragmentRegisterObserversClosure1x18(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(showFavoriteSwipeButton: Boolean) {
        // True and false are both forwarded, so the fragment must also handle hiding.
        fragment.showSwipeButtonObserver(showFavoriteSwipeButton)
    }
}

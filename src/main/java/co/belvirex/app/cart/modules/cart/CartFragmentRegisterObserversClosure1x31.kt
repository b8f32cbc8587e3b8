package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showGiftCardButtonLiveData: hands each value to CartFragment.showGiftCardButtonObserver
internal class CartFragmentRegisterObserversClosure1x31(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(showGiftCardButton: Boolean) {
        // Both values pass through, so the fragment must handle false as well as true.
        fragment.showGiftCardButtonObserver(showGiftCardButton)
    }
}

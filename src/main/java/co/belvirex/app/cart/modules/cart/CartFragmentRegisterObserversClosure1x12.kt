package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.giftCardErrorLiveData: hands each value to CartFragment.giftCardErrorObserver
internal class CartFragmentRegisterObserversClosure1x12(private val fragment: CartFragment) : (String) -> Unit {
    /**
     * A null value fails the parameter's non-null check before the fragment sees it.
     */
    override fun invoke(giftCardErrorMessage: String) {
        fragment.giftCardErrorObserver(giftCardErrorMessage)
    }
}

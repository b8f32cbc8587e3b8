package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.giftCardMessageLiveData: hands each value to CartFragment.giftCardMessageObserver
internal class CartFragmentRegisterObserversClosure1x9(private val fragment: CartFragment) : (String?) -> Unit {
    override fun invoke(giftCardLastCharacters: String?) {
        // A null value is passed through, and the fragment must handle it.
        fragment.giftCardMessageObserver(giftCardLastCharacters)
    }
}

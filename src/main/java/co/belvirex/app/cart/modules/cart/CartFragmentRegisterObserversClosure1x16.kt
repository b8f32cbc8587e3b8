package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.checkoutCreationErrorLiveData: hands each value to CartFragment.checkoutCreationErrorObserver
internal class CartFragmentRegisterObserversClosure1x16(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(errorMessageRes: Int) {
        // The Int is forwarded unchecked, and this observer never resolves it to text.
        fragment.checkoutCreationErrorObserver(errorMessageRes)
    }
}

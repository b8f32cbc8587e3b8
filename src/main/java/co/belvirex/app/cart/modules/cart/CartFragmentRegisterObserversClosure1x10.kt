package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.discountErrorLiveData: hands each value to CartFragment.discountErrorObserver
internal class CartFragmentRegisterObserversClosure1x10(private val fragment: CartFragment) : (String) -> Unit {
    /**
     * The parameter is non-null, so a null value fails before reaching the fragment.
     */
    override fun invoke(discountErrorMessage: String) {
        fragment.discountErrorObserver(discountErrorMessage)
    }
}

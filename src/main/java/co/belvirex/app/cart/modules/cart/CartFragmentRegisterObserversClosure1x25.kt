package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.checkoutWarningMessageLiveData: hands each value to CartFragment.checkoutWarningMessageObserver
internal class CartFragmentRegisterObserversClosure1x25(private val fragment: CartFragment) : (String) -> Unit {
    override fun invoke(warningMessage: String) {
        // The message string is passed on without any check, empty or not.
        fragment.checkoutWarningMessageObserver(warningMessage)
    }
}

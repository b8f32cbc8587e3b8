package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.freeGiftRemovedMessageLiveData: hands each value to CartFragment.freeGiftRemovedMessageObserver
internal class CartFragmentRegisterObserversClosure1x11(private val fragment: CartFragment) : (String) -> Unit {
    /**
     * The parameter is non-null, so a null value throws here instead of being forwarded.
     */
    override fun invoke(freeGiftRemovedMessage: String) {
        fragment.freeGiftRemovedMessageObserver(freeGiftRemovedMessage)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showDiscountCodeDialogLiveEvent: hands each value to CartFragment.showDiscountCodeDialogObserver
internal class CartFragmentRegisterObserversClosure1x22(private val fragment: CartFragment) : (List<String>) -> Unit {
    override fun invoke(currentDiscountCodes: List<String>) {
        // An empty list is forwarded too, and the fragment gets it as emitted.
        fragment.showDiscountCodeDialogObserver(currentDiscountCodes)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showGiftWithPurchaseDialogLiveData: hands each value to CartFragment.showGiftWithPurchaseDialogObserver
internal class CartFragmentRegisterObserversClosure1x27(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(showGiftWithPurchaseDialog: Boolean) {
        // Both values are forwarded, so false reaches the fragment just as true does.
        fragment.showGiftWithPurchaseDialogObserver(showGiftWithPurchaseDialog)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.isCheckoutBeingThrottledLiveData: the view model shows or hides the checkout queue
internal class CartFragmentRegisterObserversClosure1x17x1(private val viewModel: CartViewModel) : (Boolean) -> Unit {
    override fun invoke(isThrottled: Boolean) {
        // Unlike its siblings, this observer holds the view model rather than the fragment.
        viewModel.onCheckoutThrottlingChanged(isThrottled)
    }
}

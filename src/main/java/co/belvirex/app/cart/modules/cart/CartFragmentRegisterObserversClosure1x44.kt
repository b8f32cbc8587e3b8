package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.toolbarTextLiveData: hands each value to CartFragment.toolbarTextObserver
internal class CartFragmentRegisterObserversClosure1x44(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(toolbarTextRes: Int) {
        // The Int is forwarded as is, and resolving it is left to the fragment.
        fragment.toolbarTextObserver(toolbarTextRes)
    }
}

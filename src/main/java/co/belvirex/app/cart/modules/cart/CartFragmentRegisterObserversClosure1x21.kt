package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.refreshProductAtIndexLiveEvent: hands each value to CartFragment.refreshProductAtIndexObserver
internal class CartFragmentRegisterObserversClosure1x21(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(productIndex: Int) {
        // The index is not range-checked here; the fragment receives it as emitted.
        fragment.refreshProductAtIndexObserver(productIndex)
    }
}

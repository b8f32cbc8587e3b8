package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.loadingLiveData: hands each value to CartFragment.progressObserver
internal class CartFragmentRegisterObserversClosure1x7(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // Both true and false reach the fragment, so it can hide progress too.
        fragment.progressObserver(isLoading)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.routeProtectionQuoteLiveDataFailure: hands each value to CartFragment.routeProtectionFailure
internal class CartFragmentRegisterObserversClosure1x34(private val fragment: CartFragment) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        // The exception is not rethrown here; only the fragment decides how to handle it.
        fragment.routeProtectionFailure(exception)
    }
}

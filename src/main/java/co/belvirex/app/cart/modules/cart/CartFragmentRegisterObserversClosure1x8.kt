package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.discountCodesLiveData: hands each value to CartFragment.discountCodesObserver
internal class CartFragmentRegisterObserversClosure1x8(private val fragment: CartFragment) : (List<String>) -> Unit {
    override fun invoke(discountCodes: List<String>) {
        // An empty code list is forwarded as well as a filled one.
        fragment.discountCodesObserver(discountCodes)
    }
}

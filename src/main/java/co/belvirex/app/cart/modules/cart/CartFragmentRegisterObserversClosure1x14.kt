package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.hasDiscountLiveData: hands each value to CartFragment.hasDiscountObserver
internal class CartFragmentRegisterObserversClosure1x14(private val fragment: CartFragment) : (Boolean?) -> Unit {
    /**
     * Null is passed through unchanged, and the fragment must handle it.
     */
    override fun invoke(hasDiscount: Boolean?) {
        fragment.hasDiscountObserver(hasDiscount)
    }
}

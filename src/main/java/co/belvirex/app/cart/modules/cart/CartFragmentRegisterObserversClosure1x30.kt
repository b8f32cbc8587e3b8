package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showDiscountButtonLiveData: hands each value to CartFragment.showDiscountButtonObserver
internal class CartFragmentRegisterObserversClosure1x30(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(showDiscountButton: Boolean) {
        // False is forwarded as well, so hiding is also the fragment's job.
        fragment.showDiscountButtonObserver(showDiscountButton)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.itemsCountLiveData: hands each value to CartFragment.onItemCountChange
internal class CartFragmentRegisterObserversClosure1x6(private val fragment: CartFragment) : (Int) -> Unit {
    override fun invoke(itemsCount: Int) {
        // A zero count is forwarded too, and nothing is clamped here.
        fragment.onItemCountChange(itemsCount)
    }
}

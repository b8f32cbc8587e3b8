package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.rewardsBalanceLiveData: hands each value to CartFragment.rewardsBalanceObserver
internal class CartFragmentRegisterObserversClosure1x37(private val fragment: CartFragment) : (Int?) -> Unit {
    override fun invoke(rewardsBalance: Int?) {
        // A null balance is passed on as well; nothing here defaults it.
        fragment.rewardsBalanceObserver(rewardsBalance)
    }
}

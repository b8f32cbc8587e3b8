package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.rewardsBalanceLiveData once the rewards view exists: CartFragment.rewardsBalanceObserver
internal class CartFragmentShowMyRewardsButtonObserverClosure1x1x2(private val fragment: CartFragment) : (Int?) -> Unit {
    override fun invoke(rewardsBalance: Int?) {
        // Same target as CartFragmentRegisterObserversClosure1x37, and a null balance is forwarded
        // too.
        fragment.rewardsBalanceObserver(rewardsBalance)
    }
}

package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.hideCartImageBannerLiveData: hands each value to CartFragment.hideCartImageBannerObserver
internal class CartFragmentRegisterObserversClosure1x47(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(hideImageBanner: Boolean) {
        // Both values are forwarded, so the fragment handles true and false alike.
        fragment.hideCartImageBannerObserver(hideImageBanner)
    }
}

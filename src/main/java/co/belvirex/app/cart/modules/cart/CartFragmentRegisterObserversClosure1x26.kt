package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showGiftWithPurchaseBannerLiveData: hands each value to CartFragment.showGiftWithPurchaseBannerObserver
internal class CartFragmentRegisterObserversClosure1x26(private val fragment: CartFragment) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        // The URL is forwarded unchecked, so an empty string still reaches the fragment.
        fragment.showGiftWithPurchaseBannerObserver(imageUrl)
    }
}

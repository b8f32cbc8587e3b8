package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showAddItemsFromFavLiveEvent: hands each value to CartFragment.showAddItemsFromFavObserver
internal class CartFragmentRegisterObserversClosure1x19(private val fragment: CartFragment) : (Boolean) -> Unit {
    override fun invoke(showAddItemsFromFav: Boolean) {
        // False is forwarded as well, not only true, on every emission.
        fragment.showAddItemsFromFavObserver(showAddItemsFromFav)
    }
}

/*
 * Relays the wishlist add parameter to the fragment untouched; the closure keeps no state beyond
 * the fragment passed to its constructor.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.pokos.AddToWishlistParameter

// Observer of CartViewModel.showWishlistAddSelectorDialogLiveData: hands each value to CartFragment.showWishlistAddSelectorDialogObserver
internal class CartFragmentRegisterObserversClosure1x32(private val fragment: CartFragment) : (AddToWishlistParameter) -> Unit {
    override fun invoke(addToWishlistParameter: AddToWishlistParameter) {
        fragment.showWishlistAddSelectorDialogObserver(addToWishlistParameter)
    }
}

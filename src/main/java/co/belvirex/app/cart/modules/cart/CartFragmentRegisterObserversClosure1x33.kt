/*
 * Relays the wishlist removal parameter to the fragment untouched; the closure keeps no state
 * beyond the fragment given to its constructor, so one instance serves every emission.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter

// Observer of CartViewModel.showWishlistRemoveSelectorDialogLiveData: hands each value to CartFragment.showWishlistRemoveSelectorDialogObserver
internal class CartFragmentRegisterObserversClosure1x33(private val fragment: CartFragment) : (RemoveFromWishlistParameter) -> Unit {
    override fun invoke(removeFromWishlistParameter: RemoveFromWishlistParameter) {
        fragment.showWishlistRemoveSelectorDialogObserver(removeFromWishlistParameter)
    }
}

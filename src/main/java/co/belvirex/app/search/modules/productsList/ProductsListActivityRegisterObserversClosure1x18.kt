/*
 * Relays each AddToWishlistParameter to the activity's showAddToWishlistDialogObserver; the
 * activity reference is fixed at construction and used on every call.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.commondomain.pokos.AddToWishlistParameter

internal class ProductsListActivityRegisterObserversClosure1x18(private val receiver: ProductsListActivity) :
    (AddToWishlistParameter) -> Unit {
    override fun invoke(addToWishlistParameter: AddToWishlistParameter) = receiver.showAddToWishlistDialogObserver(addToWishlistParameter)
}

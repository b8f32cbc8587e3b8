/*
 * Relays each RemoveFromWishlistParameter to the activity's showRemoveFromWishlistDialogObserver;
 * because invoke has an expression body, it returns whatever that method returns, typed here as
 * Unit.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter

internal class ProductsListActivityRegisterObserversClosure1x19(private val receiver: ProductsListActivity) :
    (RemoveFromWishlistParameter) -> Unit {
    override fun invoke(removeFromWishlistParameter: RemoveFromWishlistParameter) =
        receiver.showRemoveFromWishlistDialogObserver(removeFromWishlistParameter)
}

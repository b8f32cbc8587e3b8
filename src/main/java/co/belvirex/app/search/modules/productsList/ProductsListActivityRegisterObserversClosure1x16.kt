/*
 * Hands each String it receives to the activity's updateWishlistErrorObserver, with no checks and
 * no state.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x16(private val receiver: ProductsListActivity) :
    (String) -> Unit {
    override fun invoke(errorMessage: String) = receiver.updateWishlistErrorObserver(errorMessage)
}

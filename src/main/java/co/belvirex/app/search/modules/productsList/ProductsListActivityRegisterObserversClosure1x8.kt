/*
 * Forwards each Boolean it receives to the activity's showDefaultSortOptionObserver and keeps no
 * state between calls.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x8(private val receiver: ProductsListActivity) :
    (Boolean) -> Unit {
    override fun invoke(showDefaultSortOption: Boolean) = receiver.showDefaultSortOptionObserver(showDefaultSortOption)
}

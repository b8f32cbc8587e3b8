/*
 * Forwards each Boolean it is invoked with to the activity's showFiltersButtonObserver and holds
 * no state of its own.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x11(private val receiver: ProductsListActivity) :
    (Boolean) -> Unit {
    override fun invoke(showFiltersButton: Boolean) = receiver.showFiltersButtonObserver(showFiltersButton)
}

/*
 * Invokes onSearchClicked on the held activity whenever it is called, taking no arguments.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivitySearchBarObserverClosure1x3(private val receiver: ProductsListActivity) : () -> Unit {
    override fun invoke() = receiver.onSearchClicked()
}

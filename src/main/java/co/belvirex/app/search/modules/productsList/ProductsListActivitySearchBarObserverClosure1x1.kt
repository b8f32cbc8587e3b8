/*
 * Forwards each query String to the activity's onSearchChanged, making one call per invoke.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivitySearchBarObserverClosure1x1(private val receiver: ProductsListActivity) : (String) -> Unit {
    override fun invoke(query: String) = receiver.onSearchChanged(query)
}

/*
 * Passes each List of String filter options unchanged to the activity's filterOptionsObserver.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x9(private val receiver: ProductsListActivity) : (List<String>) -> Unit {
    override fun invoke(filterOptions: List<String>) = receiver.filterOptionsObserver(filterOptions)
}

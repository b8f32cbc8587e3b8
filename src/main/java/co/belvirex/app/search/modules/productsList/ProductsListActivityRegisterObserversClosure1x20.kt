/*
 * Forwards the search text unchanged to searchBarObserver, and the text may be null.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x20(private val receiver: ProductsListActivity) : (String?) -> Unit {
    override fun invoke(searchText: String?) = receiver.searchBarObserver(searchText)
}

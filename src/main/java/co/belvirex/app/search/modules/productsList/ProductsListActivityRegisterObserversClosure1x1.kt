/*
 * Adapts ProductsListActivity.onProgressChange to a (Boolean) -> Unit function, passing each
 * loading flag straight through.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x1(private val receiver: ProductsListActivity) :
    (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) = receiver.onProgressChange(isLoading)
}

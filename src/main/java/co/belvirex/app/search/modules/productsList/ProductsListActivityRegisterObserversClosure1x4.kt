/*
 * Forwards each Int count unchanged to the activity's updateProductsCount.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x4(private val receiver: ProductsListActivity) : (Int) -> Unit {
    override fun invoke(count: Int) = receiver.updateProductsCount(count)
}

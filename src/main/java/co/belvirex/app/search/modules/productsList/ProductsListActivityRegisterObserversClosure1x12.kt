/*
 * Forwards each String it receives to the activity's updateTitle method.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x12(private val receiver: ProductsListActivity) : (String) -> Unit {
    override fun invoke(title: String) = receiver.updateTitle(title)
}

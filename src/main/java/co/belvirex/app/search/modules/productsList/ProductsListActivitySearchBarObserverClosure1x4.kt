/*
 * Wraps a call to the activity's onClearSearchIconClicked as a no-argument callback object.
 */
package co.belvirex.app.search.modules.productsList

internal class ProductsListActivitySearchBarObserverClosure1x4(
    private val activity: ProductsListActivity
) : () -> Unit {
    override fun invoke() {
        activity.onClearSearchIconClicked()
    }
}

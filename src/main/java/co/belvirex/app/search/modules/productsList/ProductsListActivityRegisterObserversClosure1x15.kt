/*
 * Passes each ErrorType it is invoked with to the activity's showErrorObserver and keeps nothing
 * between calls.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.models.ErrorType

internal class ProductsListActivityRegisterObserversClosure1x15(private val receiver: ProductsListActivity) : (ErrorType) -> Unit {
    override fun invoke(errorType: ErrorType) = receiver.showErrorObserver(errorType)
}

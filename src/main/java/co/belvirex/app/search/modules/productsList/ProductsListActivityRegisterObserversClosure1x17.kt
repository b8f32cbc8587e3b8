/*
 * Adapts showProductDetailsObserver on the held activity to a function taking a
 * ProductWithIntentParams, so callers that hold only the function type can reach it.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.models.ProductWithIntentParams

internal class ProductsListActivityRegisterObserversClosure1x17(private val receiver: ProductsListActivity) :
    (ProductWithIntentParams) -> Unit {
    override fun invoke(productWithIntentParams: ProductWithIntentParams) = receiver.showProductDetailsObserver(productWithIntentParams)
}

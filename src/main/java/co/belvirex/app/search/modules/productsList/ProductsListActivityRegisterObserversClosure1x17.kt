package co.belvirex.app.search.modules.productsList

import co.belvirex.app.models.ProductWithIntentParams

internal class ProductsListActivityRegisterObserversClosure1x17(private val receiver: ProductsListActivity) :
    (ProductWithIntentParams) -> Unit {
    override fun invoke(p1: ProductWithIntentParams) = receiver.showProductDetailsObserver(p1)
}

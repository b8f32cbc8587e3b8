/*
 * Forwards each List of ProductWithVariant to the activity's productsObserver as the same list
 * reference, without copying or filtering it.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.models.app.ProductWithVariant

internal class ProductsListActivityRegisterObserversClosure1x2(private val receiver: ProductsListActivity) :
    (List<ProductWithVariant>) -> Unit {
    override fun invoke(products: List<ProductWithVariant>) = receiver.productsObserver(products)
}

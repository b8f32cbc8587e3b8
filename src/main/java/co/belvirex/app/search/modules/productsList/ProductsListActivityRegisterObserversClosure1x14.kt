/*
 * Forwards a pair of a String and a Storefront.Product to the activity's noSessionObserver as one
 * value, without splitting the pair here.
 */
package co.belvirex.app.search.modules.productsList

import com.shopify.buy3.Storefront

internal class ProductsListActivityRegisterObserversClosure1x14(private val receiver: ProductsListActivity) :
    (Pair<String, Storefront.Product>) -> Unit {
    override fun invoke(messageWithProduct: Pair<String, Storefront.Product>) = receiver.noSessionObserver(messageWithProduct)
}

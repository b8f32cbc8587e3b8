/*
 * A stateless singleton factory; each invoke constructs and returns a new ProductsListNavigator
 * instance.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.utils.navigation.ProductsListNavigator

internal object SearchFragmentProductsListNavigatorClosure2 : () -> ProductsListNavigator {
    override fun invoke(): ProductsListNavigator = ProductsListNavigator()
}

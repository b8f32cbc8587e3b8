/*
 * Function object forwarding each possibly null product list to the given fragment's
 * productsObserver.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.search.utils.pokos.ProductSearchItem

internal class SearchFragmentRegisterObserversClosure1x1(receiver: SearchFragment) : (List<ProductSearchItem>?) -> kotlin.Unit by (receiver::productsObserver)

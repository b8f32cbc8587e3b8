/*
 * Function object forwarding each single ProductSearchItem to the given fragment's
 * productFromBarcodeObserver method.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.search.utils.pokos.ProductSearchItem

internal class SearchFragmentRegisterObserversClosure1x2(receiver: SearchFragment) : (ProductSearchItem) -> kotlin.Unit by (receiver::productFromBarcodeObserver)

/*
 * Function object forwarding each SearchInfo value to the given fragment's
 * showProductsListPageObserver method.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.models.SearchInfo

internal class SearchFragmentRegisterObserversClosure1x16(receiver: SearchFragment) : (SearchInfo) -> kotlin.Unit by (receiver::showProductsListPageObserver)

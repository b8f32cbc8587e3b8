/*
 * Function object forwarding each SearchTabs value to the given fragment's multiPageSearchObserver
 * method.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.search.modules.search.viewobjects.SearchTabs

internal class SearchFragmentRegisterObserversClosure1x15(receiver: SearchFragment) : (SearchTabs) -> kotlin.Unit by (receiver::multiPageSearchObserver)

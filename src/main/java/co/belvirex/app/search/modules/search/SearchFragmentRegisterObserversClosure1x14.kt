/*
 * Function object forwarding each Boolean to the fragment's showClearSearchObserver.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x14(receiver: SearchFragment) : (Boolean) -> kotlin.Unit by (receiver::showClearSearchObserver)

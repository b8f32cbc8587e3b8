/*
 * Function object forwarding each Boolean to the fragment's progressObserver.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x3(receiver: SearchFragment) : (Boolean) -> kotlin.Unit by (receiver::progressObserver)

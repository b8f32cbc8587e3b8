/*
 * Function object forwarding each nullable Boolean to the fragment's showBarcodeScannerObserver.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x5(receiver: SearchFragment) : (Boolean?) -> kotlin.Unit by (receiver::showBarcodeScannerObserver)

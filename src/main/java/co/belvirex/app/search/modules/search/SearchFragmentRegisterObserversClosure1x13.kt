/*
 * Function object forwarding each nullable Boolean to the fragment's showPhotoSearchObserver.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x13(receiver: SearchFragment) : (Boolean?) -> kotlin.Unit by (receiver::showPhotoSearchObserver)

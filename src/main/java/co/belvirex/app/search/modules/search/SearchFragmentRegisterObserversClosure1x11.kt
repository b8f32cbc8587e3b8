/*
 * Function object forwarding each string list to the fragment's searchRecommendationsViewObserver.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x11(receiver: SearchFragment) : (List<String>) -> kotlin.Unit by (receiver::searchRecommendationsViewObserver)

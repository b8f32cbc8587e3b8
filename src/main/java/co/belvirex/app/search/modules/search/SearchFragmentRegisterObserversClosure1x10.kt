/*
 * Function object forwarding each Int to the fragment's searchRecommendationsTypeObserver.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x10(receiver: SearchFragment) : (Int) -> kotlin.Unit by (receiver::searchRecommendationsTypeObserver)

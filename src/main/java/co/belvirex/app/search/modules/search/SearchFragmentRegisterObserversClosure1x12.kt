/*
 * Function object forwarding each possibly null BelvirexCollection list to the fragment's
 * collectionRecommendationsViewObserver.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.commerce.BelvirexCollection

internal class SearchFragmentRegisterObserversClosure1x12(receiver: SearchFragment) : (List<BelvirexCollection>?) -> kotlin.Unit by (receiver::collectionRecommendationsViewObserver)

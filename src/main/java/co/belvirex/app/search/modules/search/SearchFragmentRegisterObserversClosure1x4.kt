/*
 * Function object forwarding each Int to the fragment's updateProductsCount.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x4(receiver: SearchFragment) : (Int) -> kotlin.Unit by (receiver::updateProductsCount)

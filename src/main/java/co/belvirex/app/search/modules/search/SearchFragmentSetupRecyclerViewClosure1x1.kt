/*
 * Function object calling the view model's onEndOfListReached each time it is invoked.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentSetupRecyclerViewClosure1x1(receiver: SearchViewModel) : () -> kotlin.Unit by (receiver::onEndOfListReached)

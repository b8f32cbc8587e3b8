/*
 * Function object calling the view model's clearSearch each time it is invoked.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentSetupSearchBarClosure1x4(receiver: SearchViewModel) : () -> kotlin.Unit by (receiver::clearSearch)

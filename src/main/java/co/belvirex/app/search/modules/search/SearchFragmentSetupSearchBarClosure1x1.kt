/*
 * Function object passing each query string to the view model's search.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentSetupSearchBarClosure1x1(receiver: SearchViewModel) : (String) -> kotlin.Unit by (receiver::search)

/*
 * Fetches SearchViewModel from the fragment's ViewModelStore, so repeated calls on one fragment
 * return the same instance.
 */
package co.belvirex.app.search.modules.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class SearchFragmentViewModelClosure2(private val receiver: Fragment) : () -> SearchViewModel {
    override fun invoke(): SearchViewModel = ViewModelProvider(receiver).get(SearchViewModel::class.java)
}

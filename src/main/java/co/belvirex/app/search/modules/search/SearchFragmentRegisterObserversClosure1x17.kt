/*
 * Function object forwarding each Uri to the fragment's redirectObserver.
 */
package co.belvirex.app.search.modules.search

import android.net.Uri

internal class SearchFragmentRegisterObserversClosure1x17(receiver: SearchFragment) : (Uri) -> kotlin.Unit by (receiver::redirectObserver)

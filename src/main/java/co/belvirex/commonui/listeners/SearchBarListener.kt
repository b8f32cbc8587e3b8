package co.belvirex.commonui.listeners

import android.view.View

/**
 * Told when a search bar that acts as a button is tapped (the tapped view: the bar, or its barcode / photo icon).
 */
interface SearchBarListener {
    fun onSearchBarClicked(view: View)
}

package co.belvirex.commonui.listeners

/**
 * Told when a list has been scrolled to its last items (to load the next page).
 */
interface ScrollBottomListener {
    fun onBottomReached()
}

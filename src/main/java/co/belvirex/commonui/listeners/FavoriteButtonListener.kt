package co.belvirex.commonui.listeners

/**
 * Told when the user toggles a favourite button; [buttonState] is the new checked state.
 */
interface FavoriteButtonListener {
    fun onEvent(buttonState: Boolean)
}

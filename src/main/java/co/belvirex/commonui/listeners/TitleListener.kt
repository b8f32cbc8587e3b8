package co.belvirex.commonui.listeners

/**
 * A host (activity) that shows the title a hosted screen sets.
 */
interface TitleListener {
    fun onSetTitle(title: String)
}

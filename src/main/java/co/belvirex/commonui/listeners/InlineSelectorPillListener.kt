package co.belvirex.commonui.listeners

/**
 * Told when the user taps a pill of an InlineSelectorPillView: its text and position.
 */
interface InlineSelectorPillListener {
    fun onInlineSelectorPillClicked(pillText: String, index: Int)
}

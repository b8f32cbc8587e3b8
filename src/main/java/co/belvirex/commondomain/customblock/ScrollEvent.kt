package co.belvirex.commondomain.customblock

/** A custom block's request to scroll its list so that the block at [position] is at the top or the bottom. */
sealed class ScrollEvent(open val position: Int) {

    data class ScrollToTop(override val position: Int) : ScrollEvent(position)

    data class ScrollToBottom(override val position: Int) : ScrollEvent(position)
}

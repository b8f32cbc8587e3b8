package co.belvirex.commonui.pokos

/**
 * Margins in dp: start, top, end, bottom.
 */
data class Margins(
    val start: Float = 0f,
    val top: Float = 0f,
    val end: Float = 0f,
    val bottom: Float = 0f
)

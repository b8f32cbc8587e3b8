package co.belvirex.commonui.pokos

/**
 * A custom (web) block shown in the cart: its block id, the page it loads and its height-to-width ratio.
 */
data class CartCustomBlock(
    val blockId: String?,
    val sourceUrl: String?,
    val multiplier: Float? = null
)

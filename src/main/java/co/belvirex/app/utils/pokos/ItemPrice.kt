package co.belvirex.app.utils.pokos

import co.belvirex.app.utils.extensions.asCurrency
import java.math.BigDecimal

/**
 * The price of an item: what it costs now and, when it is on sale, what it cost before
 * (its compare-at price), both in [currencyCode].
 */
data class ItemPrice(
    val currentPrice: BigDecimal,
    val originalPrice: BigDecimal?,
    val currencyCode: String?
) {
    fun hasDiscount(): Boolean = originalPrice != null && originalPrice > currentPrice

    fun currentPriceAsCurrency(): String = currentPrice.asCurrency(currencyCode)

    /** The compare-at price formatted, or an empty text when the item is not discounted. */
    fun originalPriceAsCurrency(): String =
        if (hasDiscount()) originalPrice?.asCurrency(currencyCode).orEmpty() else ""
}

package co.belvirex.app.utils.extensions

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import java.math.BigDecimal

/**
 * This amount formatted as a price in [currencyCode] (ISO 4217), or in the currency the shopper
 * buys in (the cart's) when not given.
 */
fun Number.asCurrency(currencyCode: String? = null): String {
    val amount = when (this) {
        is BigDecimal -> this
        else -> BigDecimal(toString())
    }
    return MultiCurrencyRepository.formatCurrency(amount, currencyCode)
}

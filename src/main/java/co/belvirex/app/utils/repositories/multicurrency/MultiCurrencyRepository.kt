package co.belvirex.app.utils.repositories.multicurrency

import co.belvirex.app.utils.repositories.cart.CartRepository
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The shopper's currency: the cart's (Shopify prices the cart in the buyer's country currency), else
 * the currency of the device's country.
 */
object MultiCurrencyRepository : MultiCurrencyRepositoryInterface {

    private const val FALLBACK_CURRENCY = "USD"

    override fun getCurrentSelectedCurrency(): String =
        CartRepository.currency()?.takeIf { it.isNotBlank() }
            ?: runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }.getOrNull()
            ?: FALLBACK_CURRENCY

    /** [amount] as a price in [currencyCode] (the shopper's currency when null), in the device's number format. */
    fun formatCurrency(amount: BigDecimal, currencyCode: String?): String {
        val code = currencyCode?.takeIf { it.isNotBlank() } ?: getCurrentSelectedCurrency()
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        runCatching { Currency.getInstance(code.uppercase(Locale.ROOT)) }.getOrNull()?.let { currency ->
            format.currency = currency
            format.minimumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
            format.maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        }
        return format.format(amount)
    }
}

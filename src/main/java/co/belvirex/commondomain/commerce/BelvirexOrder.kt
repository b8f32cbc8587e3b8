package co.belvirex.commondomain.commerce

import org.joda.time.DateTime
import java.io.Serializable
import java.math.BigDecimal

/** One of the customer's orders. */
data class BelvirexOrder(
    val id: String,
    val orderNumber: Int? = null,
    val processedAt: DateTime,
    val lineItemTitles: List<String>,
    val totalPrice: BigDecimal,
    val currencyIsoCode: String,
    val statusUrl: String
) : Serializable

package co.belvirex.app.models.checkout

import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.enums.payment.PaymentType
import java.math.BigDecimal

/**
 * The shopper's checkout (a Shopify cart): its ids, the web checkout url, the buyer's email and shipping
 * address, and its totals.
 *
 * @property cartRawId the raw id of the Shopify cart.
 */
data class Checkout(
    val id: String,
    val cartRawId: String? = null,
    val checkoutUrl: String? = null,
    val email: String? = null,
    val shippingAddress: BelvirexAddress? = null,
    val itemsCount: Int = 0,
    val subtotalPrice: BigDecimal? = null,
    val totalPrice: BigDecimal? = null,
    val currencyCode: String? = null,
    val discountCodes: List<String> = emptyList(),
    val note: String? = null,
    val paymentType: PaymentType? = null
)

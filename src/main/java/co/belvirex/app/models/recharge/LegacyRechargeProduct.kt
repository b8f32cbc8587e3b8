/*
 * Builds the purchase choices a shopper sees for a product on Recharge's legacy API, from its
 * subscription-only flag, the offered frequencies and its percentage discount.
 */
package co.belvirex.app.models.recharge

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.pokos.SubscriptionOption

/**
 * A product subscribed to through Recharge's legacy API: the shopper picks an [orderInterval] among
 * [orderIntervalFrequencies] (in [orderIntervalUnit]s).
 *
 * @property discountAmount the subscription's discount in percent.
 */
data class LegacyRechargeProduct(
    override val productId: String,
    val orderIntervalFrequencies: List<String> = emptyList(),
    val orderIntervalUnit: String = "day",
    val subscriptionOnly: Boolean = false,
    override val discountAmount: Double? = null,
    override val purchaseType: String? = null,
    val orderInterval: String? = null
) : SubscriptionProduct() {

    /**
     * The list has the one-time choice first (when allowed), then one subscription choice per
     * frequency in the given order; a subscription-only product with no frequencies yields an
     * empty list.
     */
    override fun getSubscriptionOptions(cartItem: CartItem): List<SubscriptionOption> = buildList {
        if (!subscriptionOnly) {
            add(SubscriptionOption(name = "One-time purchase", purchaseType = PURCHASE_TYPE_ONE_TIME))
        }
        // Only the exact string "1" keeps the singular unit: with unit "week", "1" gives "Deliver
        // every 1 week" and "2" gives "Deliver every 2 weeks".
        orderIntervalFrequencies.forEach { frequency ->
            val unit = if (frequency == "1") orderIntervalUnit else "${orderIntervalUnit}s"
            add(
                SubscriptionOption(
                    name = "Deliver every $frequency $unit",
                    purchaseType = PURCHASE_TYPE_SUBSCRIPTION,
                    orderInterval = frequency,
                    discountType = "percentage",
                    discountAmount = discountAmount
                )
            )
        }
    }
}

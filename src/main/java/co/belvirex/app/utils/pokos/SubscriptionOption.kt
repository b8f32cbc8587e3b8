package co.belvirex.app.utils.pokos

/**
 * One way of buying a subscription product: a one-time purchase or a subscription with a delivery
 * frequency. Legacy Recharge products use [purchaseType] and [orderInterval]; Shopify selling plans
 * use [sellingPlanId], [shopifyFrequency] and the discount fields.
 */
data class SubscriptionOption(
    val name: String,
    val purchaseType: String? = null,
    val orderInterval: String? = null,
    val sellingPlanId: String? = null,
    val shopifyFrequency: String? = null,
    val discountType: String? = null,
    val discountAmount: Double? = null
)

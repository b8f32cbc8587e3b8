package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.pokos.SubscriptionOption

/**
 * A product with Shopify selling plans. The chosen plan is [sellingPlanId] with its delivery frequency and
 * discount.
 *
 * @property requiresSellingPlan the product can only be bought as a subscription.
 */
data class ShopifySubscriptionProduct(
    override val productId: String,
    val sellingPlans: List<SellingPlan> = emptyList(),
    val requiresSellingPlan: Boolean = false,
    override val purchaseType: String? = null,
    val sellingPlanId: String? = null,
    val shopifyFrequency: String? = null,
    val discountType: String? = null,
    override val discountAmount: Double? = sellingPlans.mapNotNull { it.discountAmount }.maxOrNull()
) : SubscriptionProduct() {

    /**
     * A selling plan: its id, name ("Deliver every month"), frequency and discount ([discountType]
     * "percentage" or "fixed_amount").
     */
    data class SellingPlan(
        val id: String,
        val name: String,
        val frequency: String? = null,
        val discountType: String? = null,
        val discountAmount: Double? = null
    )

    override fun getSubscriptionOptions(cartItem: CartItem): List<SubscriptionOption> = buildList {
        if (!requiresSellingPlan) {
            add(SubscriptionOption(name = ONE_TIME_PURCHASE, purchaseType = PURCHASE_TYPE_ONE_TIME))
        }
        sellingPlans.forEach { plan ->
            add(
                SubscriptionOption(
                    name = plan.name,
                    purchaseType = PURCHASE_TYPE_SUBSCRIPTION,
                    sellingPlanId = plan.id,
                    shopifyFrequency = plan.frequency,
                    discountType = plan.discountType,
                    discountAmount = plan.discountAmount
                )
            )
        }
    }

    private companion object {
        const val ONE_TIME_PURCHASE = "One-time purchase"
    }
}

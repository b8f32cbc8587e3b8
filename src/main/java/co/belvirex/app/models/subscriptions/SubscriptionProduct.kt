package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.pokos.SubscriptionOption

/**
 * A product that can be bought as a subscription, with the purchase the shopper chose ([purchaseType]:
 * "onetime" or "subscription").
 */
abstract class SubscriptionProduct {

    abstract val productId: String

    abstract val purchaseType: String?

    /** The subscription's discount (a percentage or an amount, see the subclass). */
    abstract val discountAmount: Double?

    fun isSubscription(): Boolean = purchaseType == PURCHASE_TYPE_SUBSCRIPTION

    /** The ways [cartItem] can be bought: once, or as a subscription at each offered frequency. */
    abstract fun getSubscriptionOptions(cartItem: CartItem): List<SubscriptionOption>

    companion object {
        const val PURCHASE_TYPE_ONE_TIME = "onetime"
        const val PURCHASE_TYPE_SUBSCRIPTION = "subscription"
    }
}

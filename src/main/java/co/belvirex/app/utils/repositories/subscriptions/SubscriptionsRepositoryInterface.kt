package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.commondomain.commerce.BelvirexAddress

/** The customer's subscriptions (Recharge): whether the store has them and their delivery addresses. */
interface SubscriptionsRepositoryInterface {

    val isEnabled: Boolean

    /** Whether the customer manages their subscriptions on the store's web pages rather than in the app. */
    val showSubscriptionsOnWeb: Boolean

    suspend fun getAddress(addressId: String): BelvirexAddress?

    suspend fun updateAddress(address: BelvirexAddress)

    /** Creates an address for the customer of subscription [subscriptionId]; its id. */
    suspend fun createAddress(subscriptionId: Int, address: BelvirexAddress): String

    /** Makes [addressId] the delivery address of subscription [subscriptionId]. */
    suspend fun updateSubscriptionAddress(addressId: String, subscriptionId: Int)
}

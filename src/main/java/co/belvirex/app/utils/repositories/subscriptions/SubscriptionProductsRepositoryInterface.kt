package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.SubscriptionProduct

/** Which products can be bought as subscriptions (Shopify selling plans). */
interface SubscriptionProductsRepositoryInterface {

    val isEnabled: Boolean

    /** The subscription offer of the product with raw id [productRawId], or null when it has none. */
    suspend fun getSubscriptionProduct(productRawId: String): SubscriptionProduct?
}

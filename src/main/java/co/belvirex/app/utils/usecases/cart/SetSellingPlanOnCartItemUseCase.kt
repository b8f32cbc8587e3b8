/*
 * Attaches a subscription to a cart item in place: it loads the product's subscription data, picks
 * the matching selling plan and stores a subscription product on the item, which is then returned.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

/** Makes a cart item a subscription with the selling plan [sellingPlanId] (of the product's selling plans). */
class SetSellingPlanOnCartItemUseCase @Inject constructor(
    private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface,
    private val logger: LogHelperInterface
) {

    suspend operator fun invoke(cartItem: CartItem, sellingPlanId: String?): CartItem {
        // A null or blank plan id returns the item untouched, without any lookup.
        if (sellingPlanId.isNullOrBlank()) return cartItem
        val subscriptionProduct = try {
            subscriptionProductsRepository.getSubscriptionProduct(RawIdHelper.rawId(cartItem.product))
        } catch (error: Exception) {
            // A failed load is logged and treated as no data, so the item still becomes a
            // subscription below.
            logger.logError(LogHelper.getTAG(this), "failed to load the product's selling plans", error)
            null
        }
        // The plan id may be the full id or its last path segment: "123" matches "x/123" but not
        // "x/1123".
        val plan = (subscriptionProduct as? ShopifySubscriptionProduct)?.sellingPlans
            ?.firstOrNull { it.id == sellingPlanId || it.id.endsWith("/$sellingPlanId") }
        // Without the product's data, only the product and plan ids are set. With the data but no
        // matching plan, the passed id is kept and frequency and discount stay null.
        cartItem.subscriptionProduct = (subscriptionProduct as? ShopifySubscriptionProduct)?.copy(
            purchaseType = SubscriptionProduct.PURCHASE_TYPE_SUBSCRIPTION,
            sellingPlanId = plan?.id ?: sellingPlanId,
            shopifyFrequency = plan?.frequency,
            discountType = plan?.discountType,
            discountAmount = plan?.discountAmount
        ) ?: ShopifySubscriptionProduct(
            productId = RawIdHelper.rawId(cartItem.product),
            purchaseType = SubscriptionProduct.PURCHASE_TYPE_SUBSCRIPTION,
            sellingPlanId = sellingPlanId
        )
        return cartItem
    }
}

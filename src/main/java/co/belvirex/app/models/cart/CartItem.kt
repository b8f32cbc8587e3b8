package co.belvirex.app.models.cart

import co.belvirex.app.models.subscriptions.SubscriptionProduct
import com.shopify.buy3.Storefront

/**
 * A line of the cart: the product, its variant, how many, the subscription chosen for it (if any) and whether it
 * was added from the wishlist.
 */
class CartItem(
    val product: Storefront.Product,
    val selectedVariant: Storefront.ProductVariant,
    var quantity: Int = 1,
    var subscriptionProduct: SubscriptionProduct? = null,
    val fromWishList: Boolean = false,
    var isFavorited: Boolean? = null
) {
    /** An item added from the wishlist with its [variant] and subscription ([sellingPlanGroup]). */
    constructor(
        product: Storefront.Product,
        variant: Storefront.ProductVariant,
        fromWishList: Boolean,
        sellingPlanGroup: SubscriptionProduct?
    ) : this(
        product = product,
        selectedVariant = variant,
        subscriptionProduct = sellingPlanGroup,
        fromWishList = fromWishList
    )

    val variant: Storefront.ProductVariant
        get() = selectedVariant

    /** Whether the line is bought as a subscription. */
    fun isSubscription(): Boolean = subscriptionProduct?.isSubscription() ?: false
}

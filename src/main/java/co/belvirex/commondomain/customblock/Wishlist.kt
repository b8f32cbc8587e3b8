package co.belvirex.commondomain.customblock

/** A customer's wishlist as custom blocks see it. */
data class Wishlist(
    val id: String,
    val name: String,
    val items: List<WishlistItem> = emptyList()
)

/** A product variant saved in a wishlist (raw Shopify ids). */
data class WishlistItem(
    val productId: String,
    val variantId: String?
)

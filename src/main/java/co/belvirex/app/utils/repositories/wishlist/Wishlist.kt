package co.belvirex.app.utils.repositories.wishlist

/** One of the shopper's wishlists: its id ([listId]), name and the variants saved in it. */
data class Wishlist(
    val listId: String,
    val name: String,
    val items: List<WishlistItem> = emptyList()
)

/** A variant saved in a wishlist (raw Shopify ids). */
data class WishlistItem(
    val productId: String,
    val variantId: String
)

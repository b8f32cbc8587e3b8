package co.belvirex.app.utils.sealeds.exceptions

/**
 * Wishlist failures. Two exceptions are equal when they are of the same kind and carry the same
 * message, so callers may compare a caught exception with a default instance of a kind.
 */
sealed class WishlistException(message: String?) : Exception(message) {

    class FetchWishlistException(message: String? = "Failed to fetch the wishlists") : WishlistException(message)

    class AddToWishlistException(message: String? = "Failed to add the item to the wishlist") : WishlistException(message)

    class RemoveFromWishlistException(message: String? = "Failed to remove the item from the wishlist") : WishlistException(message)

    class NoVariantsToRemoveFromWishlistException(message: String? = "No variants of the product are in a wishlist") : WishlistException(message)

    class WishlistsDisabledException(message: String? = "Wishlists are not enabled") : WishlistException(message)

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as WishlistException).message == message

    override fun hashCode(): Int = 31 * javaClass.hashCode() + (message?.hashCode() ?: 0)
}

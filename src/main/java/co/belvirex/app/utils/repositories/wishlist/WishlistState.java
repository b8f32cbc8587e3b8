package co.belvirex.app.utils.repositories.wishlist;

import java.util.List;

/**
 * The state of the shopper's wishlists that Kotlin reads both as {@code isX()}/{@code getX()} and as
 * property {@code x}.
 */
public interface WishlistState {

    /** Whether the store offers wishlists. */
    boolean isWishlistEnabled();

    /** Whether the shopper may keep several wishlists (otherwise there is one, the favorites). */
    boolean getSupportsMultiWishlist();

    /** The raw ids of every variant saved in any wishlist. */
    List<String> getAllFavoriteVariantIds();
}

package co.belvirex.commondomain.pokos

import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/** What the "remove from wishlists" dialog needs: the product to remove and where it is removed from. */
data class RemoveFromWishlistParameter(
    val productToRemove: Storefront.Product,
    val viewSource: WishlistUpdateSource
)

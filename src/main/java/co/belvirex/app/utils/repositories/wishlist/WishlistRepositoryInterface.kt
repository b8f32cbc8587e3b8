package co.belvirex.app.utils.repositories.wishlist

import co.belvirex.app.utils.pokos.ProductWithVariantId
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/** The signed-in customer's wishlists (favorites). */
interface WishlistRepositoryInterface : WishlistState {

    /** The wishlists by id, as loaded last. */
    fun getWishlistCache(): Map<String, Wishlist>

    /** The wishlists holding a variant of the product with raw id [productId] (or that variant). */
    fun getWishlistsForProduct(productId: String): List<Wishlist>

    /** Whether a wishlist holds the variant (or a variant of the product) with raw id [variantId]. */
    fun isProductInAnyList(variantId: String): Boolean

    /** Loads the customer's wishlists (creating their first one when they have none). */
    suspend fun initializeWishlistCache()

    /**
     * Adds the variant [variantId] (or [masterId]; the product's first variant when neither is given)
     * of [product] to the wishlist [wishlistId]. The other arguments describe where it is added from
     * (analytics).
     */
    suspend fun addItemToWishlistWithId(
        wishlistId: String,
        variantId: String? = null,
        product: Storefront.Product,
        type: WishlistAddType? = null,
        collectionId: String? = null,
        collectionTitle: String? = null,
        updateSource: WishlistUpdateSource? = null,
        cartRawId: String? = null,
        masterId: String? = null,
        wishlistAddType: WishlistAddType? = null,
        source: WishlistUpdateSource? = null,
        pageId: String? = null,
        blockId: String? = null
    )

    /** Removes every variant of [product] (or [addedProduct]) from the wishlist [listId]. */
    suspend fun removeProductFromWishList(
        listId: String,
        product: Storefront.Product? = null,
        updateSource: WishlistUpdateSource? = null,
        cartRawId: String? = null,
        addedProduct: Storefront.Product? = null,
        source: WishlistUpdateSource? = null,
        viewId: String? = null,
        blockId: String? = null
    )

    /** Creates a wishlist named [name]; its id. */
    suspend fun createWishlist(name: String): String

    /** Deletes the customer's wishlists (when they delete their account). */
    suspend fun clearWishlists()

    /**
     * The products of page [pageNumber] (from 0) of the wishlist [listId], each with its saved variant,
     * and whether it is the last page.
     */
    suspend fun getSelectedWishlistItemsForPage(pageNumber: Int, listId: String): Pair<List<ProductWithVariantId>, Boolean>
}

package co.belvirex.commondomain.pokos

import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront

/**
 * What the "add to wishlist" dialog needs: the product (and variant) to add, where it is added from (for
 * analytics) and, when added from a collection, that collection.
 *
 * @property cartRawId the raw id of the product as the cart knows it.
 * @property viewId the id of the page the product is shown on (a collection's raw id).
 */
data class AddToWishlistParameter(
    val product: Storefront.Product,
    val source: WishlistSource? = null,
    val variantRawId: String? = null,
    val collectionId: String? = null,
    val collectionTitle: String? = null,
    val addType: WishlistAddType? = null,
    val updateSource: WishlistUpdateSource? = null,
    val cartRawId: String? = null,
    val viewId: String? = null
) {
    /** The parameter of a product list: [productToAdd] from a view of type [viewType] at [viewSource]. */
    constructor(
        productToAdd: Storefront.Product,
        viewType: WishlistAddType?,
        collectionId: String?,
        collectionTitle: String?,
        viewSource: WishlistSource?,
        updateSource: WishlistUpdateSource?,
        viewId: String?
    ) : this(
        product = productToAdd,
        source = viewSource,
        collectionId = collectionId,
        collectionTitle = collectionTitle,
        addType = viewType,
        updateSource = updateSource,
        viewId = viewId
    )
}

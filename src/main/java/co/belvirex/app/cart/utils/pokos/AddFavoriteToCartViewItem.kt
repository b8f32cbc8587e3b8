package co.belvirex.app.cart.utils.pokos

import co.belvirex.app.utils.pokos.ProductWithVariantId

/**
 * A favourite (a product variant of the wishlist [wishlistId]) shown on the add-favourites-to-cart screen;
 * [isChecked] marks it as picked for the cart.
 */
data class AddFavoriteToCartViewItem(
    val wishlistId: String,
    val productWithVariantId: ProductWithVariantId,
    var isChecked: Boolean = false
)

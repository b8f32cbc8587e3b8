package co.belvirex.app.utils.listeners

import com.shopify.buy3.Storefront

/**
 * Told when the user taps the favourite button of a product in a list ([isFavorite]: the new state).
 */
interface FavoriteProductListener {
    fun onFavoriteClicked(isFavorite: Boolean, product: Storefront.Product)
}

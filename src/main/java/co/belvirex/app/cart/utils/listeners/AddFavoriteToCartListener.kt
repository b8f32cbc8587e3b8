package co.belvirex.app.cart.utils.listeners

import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem

/** Taps on the favourites of the add-favourites-to-cart screen. */
interface AddFavoriteToCartListener {

    fun onItemClicked(item: AddFavoriteToCartViewItem)
}

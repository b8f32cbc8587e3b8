package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource

/** Adds the items a custom block asks for to the cart. */
interface AddToCartFromCustomBlockUseCaseInterface {

    suspend operator fun invoke(
        cartItems: List<CustomBlockCartItem>,
        cartAddSource: CartAddSource,
        cartUpdateSource: CartUpdateSource? = null
    )
}

package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartUpdateSource

/** Removes the items a custom block asks for from the cart. */
interface RemoveCustomBlockCartItemsUseCaseInterface {

    suspend operator fun invoke(
        cartItems: List<CustomBlockCartItem>,
        cartUpdateSource: CartUpdateSource
    )
}

/*
 * Turns the custom block's items into cart items through the helper and hands them to
 * AddItemsToCartUseCase along with analytics context. The cart raw id comes from the checkout the
 * repository holds at call time. Selling plans and item conversion are left to the helper.
 */
package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import javax.inject.Inject

/** Adds the variants a custom block asks for (with their selling plans) to the cart. */
class AddToCartFromCustomBlockUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val addItemsToCartUseCase: AddItemsToCartUseCase,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper
) : AddToCartFromCustomBlockUseCaseInterface {

    override suspend fun invoke(
        cartItems: List<CustomBlockCartItem>,
        cartAddSource: CartAddSource,
        cartUpdateSource: CartUpdateSource?
    ) {
        val items = customBlockCartItemsHelper.toCartItems(cartItems)
        // The add and update types are always a product add. A null cartUpdateSource falls back to
        // blocks_page, and cartRawId is null while the repository holds no checkout.
        addItemsToCartUseCase(
            items,
            CartAnalyticsParams(
                cartAddSource = cartAddSource,
                cartAddType = CartAddType.product_add,
                cartUpdateSource = cartUpdateSource ?: CartUpdateSource.blocks_page,
                cartUpdateType = CartUpdateType.product_added,
                cartRawId = checkoutRepository.checkout?.cartRawId
            )
        )
    }
}

package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import javax.inject.Inject

/**
 * Adds items to the cart and brings the checkout up to date with them (so that totals, availability
 * and Shop Pay reflect the new cart); a failing checkout update is thrown after the items were added, and when
 * the Storefront refused the cart with them (e.g. a variant sold out) the items are taken out of the cart again.
 */
class AddItemsToCartUseCase @Inject constructor(
    private val cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface
) {

    suspend operator fun invoke(items: List<CartItem>, analyticsParams: CartAnalyticsParams? = null) =
        addItemsToCart(items, analyticsParams)

    suspend fun addItemsToCart(items: List<CartItem>, analyticsParams: CartAnalyticsParams? = null) {
        if (items.isEmpty()) return
        cartRepository.addItems(items)
        (analyticsHelper as? AnalyticsHelper)?.logItemsAddedToCart(items, analyticsParams)
        try {
            checkoutRepository.getCheckout()
        } catch (refused: UserException) {
            // adding the negative quantities gives each line back its quantity (a line at 0 leaves the cart)
            cartRepository.addItems(items.map { CartItem(it.product, it.selectedVariant, -it.quantity, it.subscriptionProduct) })
            throw refused
        }
    }
}

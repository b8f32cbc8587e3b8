/*
 * Lowers cart quantities one requested item at a time and logs a single removal event. For each
 * item, it matches the item's raw variant id, resolved by the helper, against the raw ids of the
 * cart repository's product lines. It then logs the event, but only when analytics is an
 * AnalyticsHelper, and afterwards asks the checkout repository for the checkout.
 */
package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CartUpdateSource
import javax.inject.Inject

/** Takes the quantities a custom block asks for off the cart's lines of those variants, then updates the checkout. */
class RemoveCustomBlockCartItemsUseCase @Inject constructor(
    private val cartRepository: CartRepositoryInterface,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper,
    private val analyticsHelper: AnalyticsInterface,
    private val checkoutRepository: CheckoutRepositoryInterface
) : RemoveCustomBlockCartItemsUseCaseInterface {

    override suspend fun invoke(cartItems: List<CustomBlockCartItem>, cartUpdateSource: CartUpdateSource) {
        cartItems.forEach { item ->
            val variantRawId = customBlockCartItemsHelper.rawVariantId(item.variantId)
            // Only the first line of a variant is changed. An item whose variant has no line in
            // the cart is skipped without error.
            val line = cartRepository.getProducts().firstOrNull { RawIdHelper.rawId(it.variant) == variantRawId }
                ?: return@forEach
            // For example, a line of 3 and an item of 1 give 2. The result is zero or below when
            // the item asks for at least what the line holds.
            cartRepository.updateItemQuantity(line, line.quantity - item.quantity)
        }
        (analyticsHelper as? AnalyticsHelper)?.logItemsRemovedFromCart(
            variantIds = cartItems.map { customBlockCartItemsHelper.rawVariantId(it.variantId) },
            updateSource = cartUpdateSource.name
        )
        // This is called once, after every quantity update. The event logged just above lists
        // every requested variant, including those skipped for having no line.
        checkoutRepository.getCheckout()
    }
}

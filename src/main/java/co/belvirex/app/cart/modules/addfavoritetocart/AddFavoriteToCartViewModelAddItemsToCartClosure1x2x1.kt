/*
 * Adds one favorite item to the cart as a suspend block run in a coroutine scope, with analytics
 * params that mark the add as coming from favorites. Failures never propagate. Instead they become
 * a user-facing message written into the shared errorString reference.
 */
package co.belvirex.app.cart.modules.addfavoritetocart

import co.belvirex.app.cart.R
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.pokos.UserException
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class AddFavoriteToCartViewModelAddItemsToCartClosure1x2x1(
    private val viewModel: AddFavoriteToCartViewModel,
    private val cartItem: CartItem,
    private val errorString: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {

    // Adds the item to the cart; on failure stores an error message in errorString
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // cartId is looked up at call time and is null when getCheckout() returns null; the
            // add is still attempted in that case.
            viewModel.addItemsToCartUseCase.invoke(
                listOf(cartItem),
                CartAnalyticsParams(
                    cartAddSource = CartAddSource.cart_add_favorites,
                    cartAddType = CartAddType.cart_add,
                    cartUpdateSource = CartUpdateSource.cart_add_favorites,
                    cartUpdateType = CartUpdateType.product_added,
                    cartId = viewModel.checkoutRepository.getCheckout()?.cartRawId
                )
            )
        } catch (e: UserException) {
            // UserException builds its own text from the resource repository, with
            // something_went_wrong passed as the fallback resource.
            errorString.set(e.errorMessage(viewModel.resourceRepository, R.string.something_went_wrong))
        } catch (e: Exception) {
            errorString.set(viewModel.resourceRepository.getString(R.string.something_went_wrong))
        }
    }
}

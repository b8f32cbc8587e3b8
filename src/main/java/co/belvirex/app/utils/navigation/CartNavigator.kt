package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.CartViewSource

/**
 * Opens the cart: its own screen (action "<package>.CART_ACTIVITY") or, when the app hosts the cart
 * in its main screen, the main screen on its cart.
 */
object CartNavigator {

    /** The extra the cart screen reads its source from (as `CartFragment.CART_VIEW_SOURCE`). */
    const val EXTRA_CART_VIEW_SOURCE = "Cart View Source"

    /** The extra of the main screen naming the page to show. */
    const val EXTRA_DESTINATION_PAGE = "destination_page"

    fun openCartFromSource(context: Context, source: CartViewSource) {
        val cartIntent = Screens.intentForAction(context.packageName, Screens.ACTION_CART)
            .putExtra(EXTRA_CART_VIEW_SOURCE, source)
        val intent = if (Screens.resolves(context, cartIntent)) {
            cartIntent
        } else {
            AddressableActivities.MAIN_ACTIVITY.getIntentFor(context.packageName)
                .putExtra(EXTRA_DESTINATION_PAGE, DestinationPage.CART.pathName)
                .putExtra(EXTRA_CART_VIEW_SOURCE, source)
        }
        Screens.start(context, intent)
    }
}

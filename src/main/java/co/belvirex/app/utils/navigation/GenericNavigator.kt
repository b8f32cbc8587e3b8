/*
 * Opens the screen that a Destination names, choosing by the page kind that DestinationProcessor
 * derives from it. A blank URL does nothing. Products and collections open with their id; when
 * none is found, the main screen is opened with the route instead. The cart goes through
 * CartNavigator, and orders get their own screen. Any other page goes to the main screen as a
 * route extra, except "contact-sharing", which opens the referral screen when an Activity can be
 * reached from the context.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CartViewSource

/**
 * Opens the screen a [Destination] names: a web page, or an in-app route — a product
 * ("product/<id>"), a collection ("collection/<id>"), the cart, the orders, the referral program
 * ("contact-sharing"), or a page of the main screen (home, account, wishlists, loyalty,
 * subscriptions...), which the main screen shows from its [EXTRA_DESTINATION_ROUTE] extra.
 */
object GenericNavigator {

    /** The extra of the main screen naming the route to show. */
    const val EXTRA_DESTINATION_ROUTE = "destination_route"

    /**
     * Compared with the processor's route exactly, so case or extra segments make it fall through
     * to the main screen.
     */
    private const val ROUTE_CONTACT_SHARING = "contact-sharing"
    /**
     * The query parameter tried before the last path segment when reading a product or collection
     * id.
     */
    private const val PARAMETER_ID = "id"

    fun navigateToDestination(context: Context, destination: Destination) {
        // A null or all-whitespace URL ends the call before any page is chosen.
        val url = destination.url?.trim().orEmpty()
        if (url.isEmpty()) return
        val processor = DestinationProcessor(destination)
        when (processor.page) {
            DestinationPage.WEB -> WebViewNavigator.openWebViewActivity(context, url)
            DestinationPage.PRODUCT -> processor.getQueryParameterOrLastPathSegment(PARAMETER_ID)?.let { productId ->
                Screens.start(
                    context,
                    ProductDetailsNavigator.getProductDetailsActivityIntent(
                        packageName = context.packageName,
                        source = null,
                        productId = productId
                    )
                )
            } ?: openMainScreen(context, processor.toRoute())
            DestinationPage.COLLECTION -> processor.getQueryParameterOrLastPathSegment(PARAMETER_ID)?.let { collectionId ->
                ProductsListNavigator().openProductsListActivity(context, collectionRawId = collectionId)
            } ?: openMainScreen(context, processor.toRoute())
            // The cart is always opened with the automatic view source.
            DestinationPage.CART -> CartNavigator.openCartFromSource(context, CartViewSource.automatic)
            DestinationPage.ORDERS -> Screens.start(context, Screens.intentFor(context.packageName, Screens.MY_ORDERS))
            else -> {
                val route = processor.toRoute()
                // The referral screen needs an Activity; an application or service context yields
                // null and the route goes to the main screen.
                val activity = context.findActivity()
                if (route == ROUTE_CONTACT_SHARING && activity != null) {
                    BelvirexBaseApplication.getInstance().referralFeature.referralNavigator.navigateToReferralActivity(activity)
                } else {
                    openMainScreen(context, route)
                }
            }
        }
    }

    private fun openMainScreen(context: Context, route: String?) {
        // The route may be null, and the extra is then null.
        val intent = AddressableActivities.MAIN_ACTIVITY.getIntentFor(context.packageName)
            .putExtra(EXTRA_DESTINATION_ROUTE, route)
        Screens.start(context, intent)
    }

    /**
     * Unwraps ContextWrapper layers: a theme wrapper around an activity yields the activity, while
     * the application context ends at a base that is not a wrapper and yields null.
     */
    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

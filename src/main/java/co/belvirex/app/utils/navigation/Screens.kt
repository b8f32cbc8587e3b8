package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * The app's screens the navigators open. Screens of feature modules are named by class (the base
 * does not depend on the modules); screens with no fixed class answer to the intent action
 * "<package name>.<ACTION>", declared in the manifest (as [co.belvirex.commonui.enums.AddressableActivities] does).
 */
internal object Screens {

    const val PRODUCT_DETAILS = "co.belvirex.app.productdetails.modules.details.ProductDetailsActivity"
    const val PRODUCTS_LIST = "co.belvirex.app.search.modules.productsList.ProductsListActivity"
    const val PHOTO_SEARCH_RESULTS = "co.belvirex.app.search.modules.photosearch.PhotoSearchResultsActivity"
    const val USER_AUTHENTICATION = "co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity"
    const val WEB_CHECKOUT = "co.belvirex.app.checkout.WebCheckoutActivity"
    const val MY_ORDERS = "co.belvirex.app.order.MyOrdersActivity"

    const val ACTION_CART = "CART_ACTIVITY"
    const val ACTION_WEB_VIEW = "WEB_VIEW_ACTIVITY"

    /** An intent of the screen [className] of this app. */
    fun intentFor(packageName: String, className: String): Intent = Intent().setClassName(packageName, className)

    /** An intent of the screen that answers to "<package name>.[action]" in this app. */
    fun intentForAction(packageName: String, action: String): Intent =
        Intent("$packageName.$action").setPackage(packageName)

    /** Whether an activity of this app answers [intent]. */
    fun resolves(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    /** Starts [intent] from [context] (as a new task when the context is not an activity). */
    fun start(context: Context, intent: Intent, options: android.os.Bundle? = null) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, options)
    }
}

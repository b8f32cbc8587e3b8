package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import co.belvirex.app.utils.sealeds.CheckoutNavigation

/** Opens the checkout. */
object CheckoutNavigator {

    /** The extra the web checkout reads its [CheckoutNavigation] from. */
    const val EXTRA_CHECKOUT_NAVIGATION = "checkout_navigation"

    /** The result extra saying that the order was placed. */
    const val EXTRA_CHECKOUT_COMPLETED = "checkout_completed"

    /** Opens the checkout of a [CheckoutNavigation]; the result says whether the order was placed. */
    class CheckoutCompletedContract : ActivityResultContract<CheckoutNavigation, Boolean>() {

        override fun createIntent(context: Context, input: CheckoutNavigation): Intent =
            Screens.intentFor(context.packageName, Screens.WEB_CHECKOUT)
                .putExtra(EXTRA_CHECKOUT_NAVIGATION, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(EXTRA_CHECKOUT_COMPLETED, false) == true
    }
}

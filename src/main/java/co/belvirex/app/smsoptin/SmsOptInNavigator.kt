/*
 * Starts the opt-in activity for a result, and inside the opt-in graph moves from the opt-in
 * screen to the unsupported-country screen with an apology model.
 */
package co.belvirex.app.smsoptin

import android.app.Activity
import androidx.navigation.NavController
import co.belvirex.app.smsoptin.smsoptin.SmsOptInFragmentDirections
import co.belvirex.app.smsoptin.ui.models.SmsOptInApology
import co.belvirex.app.utils.navigation.SmsOptInNavigatorInterface
import co.belvirex.commonui.enums.AddressableActivities

object SmsOptInNavigator: SmsOptInNavigatorInterface {

    override fun navigateToSmsOptInActivity(activity: Activity, resultCode: Int) {
        // resultCode is passed as the request code, so the caller matches this same value in its
        // result callback.
        activity.startActivityForResult(AddressableActivities.SMS_OPT_IN_ACTIVITY.getIntentFor(activity.packageName), resultCode)
    }

    fun navigateToUnsupportedCountryFragment(navController: NavController, smsOptInApology: SmsOptInApology) {
        // The generated action carries the apology as an argument; navigate throws if the
        // controller's current destination has no such action.
        val action = SmsOptInFragmentDirections.actionSmsOptInFragmentToUnsupportedCountryFragment(smsOptInApology)
        navController.navigate(action)
    }
}

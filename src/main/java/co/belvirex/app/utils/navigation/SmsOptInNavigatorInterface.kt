package co.belvirex.app.utils.navigation

import android.app.Activity

/** Opens the SMS opt-in screen (implemented by the SMS opt-in feature's navigator). */
interface SmsOptInNavigatorInterface {

    /** Starts the SMS opt-in screen for a result delivered to [activity] with request code [resultCode]. */
    fun navigateToSmsOptInActivity(activity: Activity, resultCode: Int)
}

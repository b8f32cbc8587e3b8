package co.belvirex.app.utils.navigation

import android.app.Activity

/** Opens the referral feature's screens (implemented by the referral feature's navigator). */
interface ReferralNavigatorInterface {

    fun navigateToReferralActivity(activity: Activity)
}

/*
 * Starts the referral screen as its own activity and moves from the contact-sharing screen to the
 * contact list inside its navigation graph.
 */
package co.belvirex.app.referral

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavController
import co.belvirex.app.referral.contactsharing.ContactSharingFragmentDirections
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.datamodel.models.referral.ReferralOffer

/** Opens the referral screens: the referral (contact sharing) screen, and from it the contact picker. */
object ReferralNavigator : ReferralNavigatorInterface {

    override fun navigateToReferralActivity(activity: Activity) {
        // An explicit intent for `ReferralActivity` started from the given activity.
        activity.startActivity(Intent(activity, ReferralActivity::class.java))
    }

    fun navigateToContactListFragment(navController: NavController, referralOffer: ReferralOffer?) {
        // The action starts at the contact-sharing destination, so the controller must currently
        // be on it. The Navigation library rejects an action unknown at the current destination.
        navController.navigate(
            ContactSharingFragmentDirections.actionContactSharingFragmentToContactListFragment(referralOffer)
        )
    }
}

/*
 * Navigation action from the contact sharing screen to the contact list screen, carrying an
 * optional ReferralOffer in its arguments Bundle under the key "referralOffer". The constructor is
 * private, so callers get instances only through the companion factory.
 */
package co.belvirex.app.referral.contactsharing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.belvirex.app.referral.R
import co.belvirex.datamodel.models.referral.ReferralOffer
import java.io.Serializable

class ContactSharingFragmentDirections private constructor() {
  private data class ActionContactSharingFragmentToContactListFragment(
    val referralOffer: ReferralOffer? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_contactSharingFragment_to_contactListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage type is decided at runtime: Parcelable if ReferralOffer implements it,
        // otherwise Serializable. If it implements neither, the Bundle stays empty. A null offer
        // is still stored, as null, under the key.
        if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
          result.putParcelable("referralOffer", this.referralOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
          result.putSerializable("referralOffer", this.referralOffer as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionContactSharingFragmentToContactListFragment(referralOffer: ReferralOffer? = null):
        NavDirections = ActionContactSharingFragmentToContactListFragment(referralOffer)
  }
}

/*
 * Builds the navigation action that carries an SmsOptInApology from the opt-in screen to the
 * unsupported-country screen. The companion factory wraps the value in a private NavDirections,
 * and its arguments getter writes the value under the key "smsOptInApology", the key
 * UnsupportedCountryFragmentArgs.fromBundle reads.
 */
package co.belvirex.app.smsoptin.smsoptin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.belvirex.app.smsoptin.R
import co.belvirex.app.smsoptin.ui.models.SmsOptInApology
import java.io.Serializable

class SmsOptInFragmentDirections private constructor() {
  companion object {
    fun actionSmsOptInFragmentToUnsupportedCountryFragment(smsOptInApology: SmsOptInApology):
        NavDirections = ActionSmsOptInFragmentToUnsupportedCountryFragment(smsOptInApology)
  }

  private data class ActionSmsOptInFragmentToUnsupportedCountryFragment(
    val smsOptInApology: SmsOptInApology
  ) : NavDirections {
    override val actionId: Int = R.id.action_smsOptInFragment_to_unsupportedCountryFragment

    /**
     * A new Bundle is built on every read. Parcelable is checked before Serializable, so a type
     * implementing both is stored as Parcelable. A type implementing neither throws rather than
     * returning an empty Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SmsOptInApology::class.java)) {
          result.putParcelable("smsOptInApology", this.smsOptInApology as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SmsOptInApology::class.java)) {
          result.putSerializable("smsOptInApology", this.smsOptInApology as Serializable)
        } else {
          throw UnsupportedOperationException(SmsOptInApology::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}

/*
 * Holds the navigation arguments of ContactListFragment, a single optional ReferralOffer under the
 * key "referralOffer", and converts them to and from a Bundle or a SavedStateHandle. When writing,
 * a runtime check on ReferralOffer's class picks the Parcelable path first and the Serializable
 * path second, and writes nothing if neither applies. When reading, an absent key gives a null
 * offer, and a present key is accepted only if the type implements one of the two interfaces.
 */
package co.belvirex.app.referral.contactsharing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.belvirex.datamodel.models.referral.ReferralOffer
import java.io.Serializable

data class ContactListFragmentArgs(
    val referralOffer: ReferralOffer? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.putParcelable("referralOffer", this.referralOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.putSerializable("referralOffer", this.referralOffer as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.set("referralOffer", this.referralOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.set("referralOffer", this.referralOffer as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactListFragmentArgs {
            // Setting the class loader lets the bundle find the ReferralOffer class when it
            // unparcels the value.
            bundle.classLoader = ContactListFragmentArgs::class.java.classLoader
            val __referralOffer : ReferralOffer?
            if (bundle.containsKey("referralOffer")) {
                if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
                    // A key that is present but holds null also yields a null offer through the
                    // nullable cast.
                    __referralOffer = bundle.get("referralOffer") as ReferralOffer?
                } else {
                    // This is reached only when the key exists and ReferralOffer implements
                    // neither interface.
                    throw UnsupportedOperationException(ReferralOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __referralOffer = null
            }
            return ContactListFragmentArgs(__referralOffer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactListFragmentArgs {
            val __referralOffer : ReferralOffer?
            if (savedStateHandle.contains("referralOffer")) {
                if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
                    // Mirrors fromBundle, reading the raw value and casting it, so a stored null
                    // also comes back as null.
                    __referralOffer = savedStateHandle.get<Any>("referralOffer") as ReferralOffer?
                } else {
                    throw UnsupportedOperationException(ReferralOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __referralOffer = null
            }
            return ContactListFragmentArgs(__referralOffer)
        }
    }
}

/*
 * Holds the single required argument of the unsupported-country screen and converts it to and from
 * a Bundle or a SavedStateHandle. Every path uses the key "smsOptInApology" and checks Parcelable
 * before Serializable. Each path throws UnsupportedOperationException when SmsOptInApology is
 * neither. Both readers reject a missing key or a null value with IllegalArgumentException, so
 * every instance they return holds a non-null apology.
 */
package co.belvirex.app.smsoptin.smsoptin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.belvirex.app.smsoptin.ui.models.SmsOptInApology
import java.io.Serializable

data class UnsupportedCountryFragmentArgs(
  val smsOptInApology: SmsOptInApology
) : NavArgs {
  /**
   * The declared SmsOptInApology class, not the runtime value, decides between putParcelable and
   * putSerializable. Each call returns a fresh Bundle.
   */
  fun toBundle(): Bundle {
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

  /**
   * Mirrors toBundle for a SavedStateHandle, with the same key and the same order of type checks.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SmsOptInApology::class.java)) {
      result.set("smsOptInApology", this.smsOptInApology as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SmsOptInApology::class.java)) {
      result.set("smsOptInApology", this.smsOptInApology as Serializable)
    } else {
      throw UnsupportedOperationException(SmsOptInApology::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UnsupportedCountryFragmentArgs {
      // The class loader is set before reading so that unparcelling the stored value can find the
      // SmsOptInApology class.
      bundle.setClassLoader(UnsupportedCountryFragmentArgs::class.java.classLoader)
      val __smsOptInApology : SmsOptInApology?
      if (bundle.containsKey("smsOptInApology")) {
        if (Parcelable::class.java.isAssignableFrom(SmsOptInApology::class.java) ||
            Serializable::class.java.isAssignableFrom(SmsOptInApology::class.java)) {
          // The cast checks the stored object, so a value of another type under this key fails
          // here with ClassCastException.
          __smsOptInApology = bundle.get("smsOptInApology") as SmsOptInApology?
        } else {
          throw UnsupportedOperationException(SmsOptInApology::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, because the constructor takes a
        // non-null apology.
        if (__smsOptInApology == null) {
          throw IllegalArgumentException("Argument \"smsOptInApology\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"smsOptInApology\" is missing and does not have an android:defaultValue")
      }
      return UnsupportedCountryFragmentArgs(__smsOptInApology)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UnsupportedCountryFragmentArgs {
      val __smsOptInApology : SmsOptInApology?
      if (savedStateHandle.contains("smsOptInApology")) {
        if (Parcelable::class.java.isAssignableFrom(SmsOptInApology::class.java) ||
            Serializable::class.java.isAssignableFrom(SmsOptInApology::class.java)) {
          __smsOptInApology = savedStateHandle.get<SmsOptInApology?>("smsOptInApology")
        } else {
          throw UnsupportedOperationException(SmsOptInApology::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__smsOptInApology == null) {
          throw IllegalArgumentException("Argument \"smsOptInApology\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"smsOptInApology\" is missing and does not have an android:defaultValue")
      }
      return UnsupportedCountryFragmentArgs(__smsOptInApology)
    }
  }
}

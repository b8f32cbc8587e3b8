/*
 * Carries the reviewer's display name, read from the display_name key, nested inside each review
 * and parcelled along with it.
 */
package co.belvirex.app.productdetails.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class YotpoUserReview(
    @Expose @SerializedName("display_name")
    val displayName: String
) : Parcelable

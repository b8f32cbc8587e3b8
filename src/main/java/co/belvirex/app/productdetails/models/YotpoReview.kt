/*
 * Holds one review parsed from JSON by Gson, with each field mapped to a snake_case key and the
 * reviewer kept as a nested object; Parcelize lets the whole review travel through a Bundle.
 */
package co.belvirex.app.productdetails.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class YotpoReview(

    @Expose @SerializedName("title")
    val title: String,

    @Expose @SerializedName("user")
    val user: YotpoUserReview,

    @Expose @SerializedName("content")
    val content: String,

    @Expose @SerializedName("verified_buyer")
    val verifiedBuyer: Boolean,
    @Expose @SerializedName("score")
    val score: Float
) : Parcelable

/*
 * Maps one Stamped review's JSON keys onto the Kotlin names that
 * StampedProductReview.toProductReview reads when building Review objects.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StampedReview(
        @Expose @SerializedName("reviewTitle") val title: String,
        @Expose @SerializedName("author") val user: String,
        @Expose @SerializedName("reviewMessage") val content: String,
        @Expose @SerializedName("reviewRating") val score: Float
)

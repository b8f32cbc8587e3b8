/*
 * Maps one review from a product-reviews JSON response through Gson, and toReview turns it into
 * the app's shared Review model.
 */
package co.belvirex.app.productdetails.models

import co.belvirex.app.models.Review

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OkendoProductReview(
    @SerializedName("title") @Expose val title: String,
    @SerializedName("body") @Expose val body: String,
    @SerializedName("rating") @Expose val rating: Int,
    @SerializedName("reviewer") @Expose val reviewer: OkendoReviewer,
) {

    /**
     * The Int rating becomes a Float score, so 4 becomes 4.0f, and the nested reviewer's fields
     * move up into Review's user and verifiedBuyer.
     */
    fun toReview() = Review(
        title = title,
        user = reviewer.displayName,
        content = body,
        score = rating.toFloat(),
        verifiedBuyer = reviewer.isVerified
    )

}

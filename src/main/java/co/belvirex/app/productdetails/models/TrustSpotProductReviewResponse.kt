/*
 * Wraps a TrustSpot review lookup and turns it into the shared ProductReview model, using
 * review_count as the total.
 */
package co.belvirex.app.productdetails.models

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrustSpotProductReviewResponse(
        @Expose @SerializedName("error") val error: String,
        @Expose @SerializedName("average_rating") val averageRating: Float,
        @Expose @SerializedName("review_count") val reviewCount: Int,
        @Expose @SerializedName("product_reviews") val reviews: List<TrustSpotReview>
) {
    /**
     * TrustSpot reviews have no title field, so a blank one is passed, and false fills the fifth
     * Review argument for every review; the error field is not consulted.
     */
    fun toProductReview() = ProductReview(
            reviewCount,
            averageRating,
            reviews.map { review -> Review("", review.displayName, review.content, review.score, false) }.toMutableList()
    )
}

/*
 * Gson-mapped Stamped review summary that converts itself into the app's shared ProductReview
 * model.
 */
package co.belvirex.app.productdetails.models

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StampedProductReview(
        @Expose @SerializedName("total") val total: Int,
        @Expose @SerializedName("rating") val averageRating: Float,
        @Expose @SerializedName("data") val reviews: List<StampedReview>
) {
    /**
     * Keeps total and averageRating as given and maps each StampedReview to a Review in list
     * order, returning a fresh mutable list.
     */
    fun toProductReview() = ProductReview(
            total,
            averageRating,
            reviews.map { review -> Review(review.title, review.user, review.content, review.score) }.toMutableList()
    )
}

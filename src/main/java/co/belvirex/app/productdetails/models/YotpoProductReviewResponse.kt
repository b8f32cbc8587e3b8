/*
 * Unwraps Yotpo's nested response object into the shared ProductReview model.
 */
package co.belvirex.app.productdetails.models

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoProductReviewResponse(
        @Expose @SerializedName("response") val response: YotpoResponse
) {
    /**
     * Total and average come from the bottomline block, while each review supplies its title, the
     * nested user's displayName, content, score and verifiedBuyer flag, kept in list order.
     */
    fun toProductReview() = response.let {
        ProductReview(
                it.productReview.total,
                it.productReview.averageRating,
                it.reviews.map { review ->
                    Review(
                            review.title,
                            review.user.displayName,
                            review.content,
                            review.score,
                            review.verifiedBuyer
                    )
                }.toMutableList()
        )
    }
}

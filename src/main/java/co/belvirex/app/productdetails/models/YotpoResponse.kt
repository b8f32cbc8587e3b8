/*
 * Splits Yotpo's response payload into the bottomline summary and the list of individual reviews,
 * as Gson reads them.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoResponse(
        @Expose @SerializedName("bottomline") val productReview: YotpoProductReview,
        @Expose @SerializedName("reviews") val reviews: List<YotpoReview>
)

/*
 * Holds one page of parsed reviews; nextUrl is nullable, so Gson leaves it null when the JSON
 * omits it.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OkendoProductReviewsResponse(
    @SerializedName("nextUrl") @Expose val nextUrl: String?,
    @SerializedName("reviews") @Expose val reviews: List<OkendoProductReview>,
)

/*
 * Gson serializes this request body when a new review is posted, with the reviewer's name nested
 * inside.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OkendoSubmitReviewRequest(
    @SerializedName("reviewerEmail") @Expose val reviewerEmail: String,
    @SerializedName("reviewer") @Expose val reviewer: OkendoSubmitReviewer,
    @SerializedName("title") @Expose val title: String,
    @SerializedName("body") @Expose val body: String,
    @SerializedName("rating") @Expose val rating: Int,
    @SerializedName("isRecommended") @Expose val isRecommended: Boolean? = null
)

/*
 * Maps a post-review reply to a nullable code and message, each null when absent from the JSON.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class PostYotpoProductReviewResponse(
    @SerializedName("code") @Expose val code: Int?,
    @SerializedName("message") @Expose val message: String?
)

/*
 * Maps a post-review reply to one nullable error field; Gson ignores other keys.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class PostTrustSpotProductReviewResponse(
    @SerializedName("error") @Expose val error: String?
)

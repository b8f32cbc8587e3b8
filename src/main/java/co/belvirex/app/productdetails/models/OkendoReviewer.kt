/*
 * Holds the reviewer details nested in each parsed review; toReview copies displayName into user
 * and isVerified into verifiedBuyer.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OkendoReviewer(
    @SerializedName("displayName") @Expose val displayName: String,
    @SerializedName("isVerified") @Expose val isVerified: Boolean
)

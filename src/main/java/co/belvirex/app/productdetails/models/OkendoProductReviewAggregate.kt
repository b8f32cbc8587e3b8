/*
 * Holds a product's review count and rating total as Gson parses them; no average is computed
 * here.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OkendoProductReviewAggregate(
    @SerializedName("reviewCount") @Expose val reviewCount: Int,
    @SerializedName("reviewRatingValuesTotal") @Expose val reviewRatingValuesTotal: Int
)

/*
 * Wraps the aggregate under the JSON key reviewAggregate, the top-level object Gson reads from
 * that response.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OkendoProductReviewAggregateResponse(
    @SerializedName("reviewAggregate") @Expose val reviewAggregate: OkendoProductReviewAggregate
)

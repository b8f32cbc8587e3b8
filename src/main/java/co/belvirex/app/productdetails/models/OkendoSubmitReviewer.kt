/*
 * Carries the reviewer's name, written under the JSON key _name.
 */
package co.belvirex.app.productdetails.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OkendoSubmitReviewer(
    @SerializedName("_name") @Expose val name: String
)

/*
 * Gson model mapping the JSON "id" field to a product id.
 */
package co.belvirex.app.search.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonPopProduct(
    @Expose @SerializedName("id") val productId: String
)

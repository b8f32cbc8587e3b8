/*
 * Wraps one product entry and keeps only its id, which may be null.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonProduct(
    @Expose
    @SerializedName("id")
    var id: String?
)

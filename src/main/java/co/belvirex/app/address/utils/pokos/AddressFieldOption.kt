/*
 * One field choice: a display label plus a code read from the JSON "value" key.
 */
package co.belvirex.app.address.utils.pokos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddressFieldOption(
    @Expose
    @SerializedName("label")
    var label: String? = null,
    @Expose
    @SerializedName("value")
    var code: String? = null
)

/*
 * Gson model for one address field, with its type, label and choices.
 */
package co.belvirex.app.address.utils.pokos

import co.belvirex.app.address.utils.enums.ShippingFieldType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddressField(
    @Expose
    @SerializedName("type")
    var type: ShippingFieldType? = null,
    @Expose
    @SerializedName("label")
    var label: String? = null,
    @Expose
    @SerializedName("options")
    var options: List<AddressFieldOption> = listOf()
)

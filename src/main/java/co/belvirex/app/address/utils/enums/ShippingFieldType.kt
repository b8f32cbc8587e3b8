package co.belvirex.app.address.utils.enums

import com.google.gson.annotations.SerializedName

// SerializedName gives each value its JSON key.
// Without the annotation, GSON would default to the value of name()
enum class ShippingFieldType {
    /**
     * Constants may be renamed freely; the annotation strings must match incoming JSON.
     */
    @SerializedName("address1") FIRST_ADDRESS,
    @SerializedName("address2") SECOND_ADDRESS,
    @SerializedName("city") CITY,
    @SerializedName("zip") ZIP,
    @SerializedName("province") PROVINCE
}

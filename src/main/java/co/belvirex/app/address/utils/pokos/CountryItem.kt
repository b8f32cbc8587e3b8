/*
 * Gson model pairing a country code with its address fields; the code defaults to US.
 */
package co.belvirex.app.address.utils.pokos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CountryItem(
    @Expose
    @SerializedName("country")
    var countryCode: String = "US",
    @Expose
    @SerializedName("fields")
    var fields: List<AddressField> = listOf()
)

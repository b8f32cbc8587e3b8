package co.belvirex.app.address.models.googleplace.geocode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "address_components" property from the Google Geocoding API response.
 */
data class GeocodeAddressComponents(
        @Expose
        @SerializedName("short_name")
        var shortValue: String,
        @Expose
        @SerializedName("long_name")
        var longValue: String,
        @Expose
        @SerializedName("types")
        var types: List<String>)

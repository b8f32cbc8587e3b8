package co.belvirex.app.address.models.googleplace.geocode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A response from the Google Geocoding API.
 */
data class GeocodeResponse(
    @Expose
    @SerializedName("results")
    var results: List<GeocodeResult>)

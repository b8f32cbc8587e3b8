package co.belvirex.app.address.models.googleplace.autocomplete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "structured_formatting" property from the Google Places Autocomplete API response.
 */
data class GooglePlaceAddress(
        @Expose
        @SerializedName("main_text")
        val main: String,
        @Expose
        @SerializedName("secondary_text")
        val secondary: String)

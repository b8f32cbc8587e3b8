/*
 * Holds one autocomplete prediction read by Gson, whose text form is only the main text of its
 * structured address.
 */
package co.belvirex.app.address.models.googleplace.autocomplete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A prediction from the Google Places Autocomplete API response.
 */
data class GooglePlace(
    @Expose
    @SerializedName("description")
    val description: String,
    @Expose
    @SerializedName("structured_formatting")
    val address: GooglePlaceAddress) {

    /**
     * Returns only the main text, leaving out the description and secondary text.
     */
    override fun toString(): String {
        return address.main
    }


}

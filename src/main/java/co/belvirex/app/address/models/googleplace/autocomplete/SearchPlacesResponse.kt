/*
 * Wraps the predictions from one autocomplete search, and the list itself may be null.
 */
package co.belvirex.app.address.models.googleplace.autocomplete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchPlacesResponse(
    @Expose
    @SerializedName("predictions")
    var placesPredictions: List<GooglePlace>?)

package co.belvirex.app.models.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An item Syte found in a photo: its [label] ("dress"), its [center] in the photo (x, y as fractions) and the
 * url of the offers (similar products) for it.
 */
data class SyteObjectFound(
    @Expose @SerializedName("label") val label: String = "",
    @Expose @SerializedName("center") val center: List<Double> = emptyList(),
    @Expose @SerializedName("offers") val offers: String = "",
    @Expose @SerializedName("gender") val gender: String? = null
)

package co.belvirex.commondomain.navigation

import co.belvirex.multiplatform.models.appconfig.Destination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A destination as Gson reads it from JSON (notifications, settings): `{"type": "internal", "url": "orders"}`.
 * The type is matched ignoring case; an unknown or missing type is treated as internal when the url is a route
 * and as web when it is an http(s) url.
 */
data class GsonDestination(
    @SerializedName("type")
    @Expose
    val type: String? = null,

    @SerializedName(value = "url", alternate = ["data", "identifier", "route"])
    @Expose
    val url: String? = null
) {

    fun toDestination(): Destination {
        val destinationType = Destination.Type.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
            ?: if (url?.startsWith("http", ignoreCase = true) == true) Destination.Type.WEB else Destination.Type.INTERNAL
        return Destination(destinationType, url)
    }
}

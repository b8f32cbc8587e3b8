package co.belvirex.multiplatform.models.themes

import com.google.gson.annotations.SerializedName

/** Where a themed image comes from: a drawable of the app ([Type.INTERNAL], [url] is its name) or the web. */
data class Source(
    val type: Type? = null,
    val url: String? = null
) {
    enum class Type {
        @SerializedName(value = "internal", alternate = ["INTERNAL"])
        INTERNAL,

        @SerializedName(value = "web", alternate = ["WEB", "external"])
        WEB
    }
}

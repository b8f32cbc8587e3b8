package co.belvirex.multiplatform.models.appconfig

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An icon or picture of the app's configuration: a drawable of the app ([ImageType.INTERNAL], [path] is its
 * name, e.g. "menu-icon-orders") or an image on the web ([ImageType.WEB], [path] is its url).
 */
data class Image(
    val type: ImageType = ImageType.INTERNAL,
    val path: String? = null
) : Serializable {

    enum class ImageType {
        @SerializedName(value = "internal", alternate = ["INTERNAL"])
        INTERNAL,

        @SerializedName(value = "web", alternate = ["WEB"])
        WEB
    }

    /** The drawable name or the url. */
    val url: String?
        get() = path
}

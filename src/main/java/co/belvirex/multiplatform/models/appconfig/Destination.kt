package co.belvirex.multiplatform.models.appconfig

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a navigation item, a block or a notification leads: an in-app route ([Type.INTERNAL], e.g. "orders",
 * "product/1001", "collection?id=301") or a web page ([Type.WEB]).
 *
 * The route or url may be given as [url], [data] or [identifier] (the names differ between callers).
 */
class Destination(
    val type: Type,
    url: String? = null,
    data: String? = null,
    identifier: String? = null
) : Serializable {

    enum class Type {
        @SerializedName(value = "internal", alternate = ["INTERNAL", "route"])
        INTERNAL,

        @SerializedName(value = "web", alternate = ["WEB", "url"])
        WEB
    }

    /** The route of an internal destination or the url of a web destination. */
    @SerializedName(value = "url", alternate = ["data", "identifier", "route"])
    val url: String? = url ?: data ?: identifier

    override fun equals(other: Any?): Boolean = other is Destination && other.type == type && other.url == url

    override fun hashCode(): Int = 31 * type.hashCode() + (url?.hashCode() ?: 0)

    override fun toString(): String = "Destination(type=$type, url=$url)"
}

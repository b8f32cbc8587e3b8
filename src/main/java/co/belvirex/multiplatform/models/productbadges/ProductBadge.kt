package co.belvirex.multiplatform.models.productbadges

import com.google.gson.annotations.SerializedName

/**
 * A badge shown on products that carry one of its [tags] ("New", "Sale"...): its text, colors and icon, where
 * it is drawn ([position]) and on which pages ([pages]: "pdp", "plp", "home"...).
 */
data class ProductBadge(
    val id: String? = null,
    val title: String? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val iconUrl: String? = null,
    val position: Position? = null,
    val tags: List<String>? = null,
    val pages: List<String>? = null
) {
    enum class Position {
        @SerializedName("top")
        TOP,

        @SerializedName("bottom")
        BOTTOM,

        @SerializedName("below")
        BELOW
    }
}

package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.SerializedName

/**
 * When the product page selects a variant by itself: when it opens ([PDP_OPEN]), also when the gallery's image
 * changes ([GALLERY_CHANGE]), or never ([NO_CHANGE]).
 */
enum class AutoSelectVariantType {
    @SerializedName("pdp_open")
    PDP_OPEN,

    @SerializedName("gallery_change")
    GALLERY_CHANGE,

    @SerializedName("no_change")
    NO_CHANGE
}

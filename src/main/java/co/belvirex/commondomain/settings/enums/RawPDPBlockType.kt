/*
 * Lists the product-page block kinds that settings JSON can name. Each one is tied by
 * @SerializedName to the string used in the JSON. Gson reads and writes the type through the
 * nested Adapter named in @JsonAdapter rather than its default enum handling.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/** The kinds of product-page blocks in the settings; an unknown type reads as [UNKNOWN]. */
@JsonAdapter(RawPDPBlockType.Adapter::class, nullSafe = false)
enum class RawPDPBlockType {
    @SerializedName("gallery")
    GALLERY,

    @SerializedName("product_information")
    PRODUCT_INFORMATION,

    @SerializedName("variant_selection_dropdown")
    VARIANT_SELECTION_DROPDOWN,

    @SerializedName("variant_selection_inline")
    VARIANT_SELECTION_INLINE,

    @SerializedName("sister_products")
    SISTER_PRODUCTS,

    @SerializedName("payment_buttons")
    PAYMENT_BUTTONS,

    @SerializedName("installment_provider")
    INSTALLMENT_PROVIDER,

    @SerializedName("product_description")
    PRODUCT_DESCRIPTION,

    @SerializedName("link")
    LINK,

    @SerializedName("image_banner")
    IMAGE_BANNER,

    @SerializedName("video_banner")
    VIDEO_BANNER,

    @SerializedName("product_video")
    PRODUCT_VIDEO,

    @SerializedName("product_tags")
    PRODUCT_TAGS,

    @SerializedName("share")
    SHARE,

    @SerializedName("reviews")
    REVIEWS,

    @SerializedName("subscription")
    SUBSCRIPTION,

    @SerializedName("ugc")
    UGC,

    @SerializedName("product_recommendations")
    PRODUCT_RECOMMENDATIONS,

    @SerializedName("recently_viewed")
    RECENTLY_VIEWED,

    @SerializedName("countdown_timer")
    COUNTDOWN_TIMER,

    @SerializedName("custom")
    CUSTOM,

    @SerializedName("unknown")
    UNKNOWN;

    /**
     * Hands LenientEnumTypeAdapter this enum's class with UNKNOWN as the fallback value. Because
     * the annotation sets nullSafe = false, Gson does not wrap this adapter, so a JSON null
     * reaches it as well.
     */
    class Adapter : LenientEnumTypeAdapter<RawPDPBlockType>(RawPDPBlockType::class.java, UNKNOWN)
}

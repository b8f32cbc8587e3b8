package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The kinds of home-screen blocks. The ordinal is the block's view type in the dashboard's adapter
 * ([fromInt] is its inverse); an unknown type in the settings reads as [UNKNOWN].
 */
@JsonAdapter(DashboardBlockType.Adapter::class, nullSafe = false)
enum class DashboardBlockType {
    /**
     * Keep UNKNOWN first and add new types at the end: ordinals are view types, so reordering
     * changes which type a view type maps back to.
     */
    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("video")
    VIDEO,

    @SerializedName("banner")
    BANNER,

    @SerializedName("collections_carousel")
    COLLECTIONS_CAROUSEL,

    @SerializedName("featured_products_grid")
    FEATURED_PRODUCTS_GRID,

    @SerializedName("multi_collections_circles")
    MULTI_COLLECTIONS_CIRCLES,

    @SerializedName("search_bar")
    SEARCH_BAR,

    @SerializedName("single_collection_card")
    SINGLE_COLLECTION_CARD,

    @SerializedName("single_collection_carousel")
    SINGLE_COLLECTION_CAROUSEL,

    @SerializedName("recently_viewed")
    RECENTLY_VIEWED,

    @SerializedName("countdown_timer")
    COUNTDOWN_TIMER,

    @SerializedName("webview")
    WEBVIEW,

    @SerializedName("shoppable_instagram")
    SHOPPABLE_INSTAGRAM,

    @SerializedName("custom")
    CUSTOM,

    @SerializedName("product_recommendations")
    PRODUCT_RECOMMENDATIONS;

    /**
     * A negative or too-large view type gives UNKNOWN rather than throwing.
     */
    companion object {
        /** The type whose ordinal is [value] (a view type), or [UNKNOWN]. */
        fun fromInt(value: Int): DashboardBlockType = entries.getOrNull(value) ?: UNKNOWN
    }

    /**
     * With nullSafe = false, Gson passes a JSON null for the type to this adapter as well.
     */
    class Adapter : LenientEnumTypeAdapter<DashboardBlockType>(DashboardBlockType::class.java, UNKNOWN)
}

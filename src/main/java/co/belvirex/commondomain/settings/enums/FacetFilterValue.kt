package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.SerializedName

/** What a search provider's collection facet is matched against. */
enum class FacetFilterValue {
    @SerializedName("collection_handle")
    COLLECTION_HANDLE,

    @SerializedName("collection_id")
    COLLECTION_ID,

    @SerializedName("collection_name")
    COLLECTION_NAME,

    @SerializedName("metafield_customization")
    METAFIELD_CUSTOMIZATION
}

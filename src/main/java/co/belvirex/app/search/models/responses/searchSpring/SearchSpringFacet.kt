/*
 * One selectable entry inside a facet group, read from JSON, with each property's @SerializedName
 * giving its JSON key.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * count is a non-null Int, so it holds 0 rather than null when the key is absent.
 */
data class SearchSpringFacet(
    @SerializedName("value")
    @Expose
    val value: String?,
    @SerializedName("label")
    @Expose
    val label: String?,
    @SerializedName("count")
    @Expose
    val count: Int,
    @SerializedName("type")
    @Expose
    val type: SearchSpringFacetType?,
    @SerializedName("low")
    @Expose
    val low: String?,
    @SerializedName("high")
    @Expose
    val high: String?
)

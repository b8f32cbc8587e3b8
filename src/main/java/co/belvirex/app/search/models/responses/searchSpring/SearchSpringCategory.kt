/*
 * One facet group of a search response: the field it filters on, its display label and the facet
 * entries listed under it.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringCategory(
    @SerializedName("field")
    @Expose
    val field: String?,
    @SerializedName("label")
    @Expose
    val label: String?,
    @SerializedName("values")
    @Expose
    val values: List<SearchSpringFacet>? = listOf()
)

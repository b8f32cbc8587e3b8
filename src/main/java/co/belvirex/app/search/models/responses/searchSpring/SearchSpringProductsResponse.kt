/*
 * Top-level products search payload that combines result items, pagination, sorting options, facet
 * groups and merchandising in one object.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "facets" is read into the property named categories, which is a list of
 * SearchSpringCategory.
 */
data class SearchSpringProductsResponse(
    @SerializedName("results")
    @Expose
    val results: List<SearchSpringProductItem> = listOf(),
    @SerializedName("pagination")
    @Expose
    val pagination: SearchSpringPagination?,
    @SerializedName("sorting")
    @Expose
    val sorting: SearchSpringSortingOptions?,
    @SerializedName("facets")
    @Expose
    val categories: List<SearchSpringCategory>? = listOf(),
    @SerializedName("merchandising")
    @Expose
    val merchandising: SearchSpringMerchandising? = null
)

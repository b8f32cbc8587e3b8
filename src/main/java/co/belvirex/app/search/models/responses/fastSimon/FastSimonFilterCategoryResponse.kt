/*
 * Gson model for facet data: untyped nested lists under "facets" plus a nullable
 * "facets_completed" flag.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonFilterCategoryResponse(
    @Expose @SerializedName("facets") val facets: List<List<Any>>?,
    @Expose @SerializedName("facets_completed") val facetsCompleted: Boolean?
)

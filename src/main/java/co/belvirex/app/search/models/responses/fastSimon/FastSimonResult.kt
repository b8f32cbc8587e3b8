/*
 * Holds one parsed search response: the total count, the product and category lists, raw facet
 * data and optional related categories.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor on the JVM that
 * reflection-based parsers can call.
 */
data class FastSimonResult(
    @Expose
    @SerializedName("total_results")
    val totalResults: Int = 0,

    @Expose
    @SerializedName("items")
    val items: List<FastSimonProduct> = emptyList(),

    @Expose
    @SerializedName("categories")
    val categories: List<FastSimonCategory> = emptyList(),

    @Expose
    @SerializedName("facets")
    val facets: List<List<Any>>? = emptyList(),

    @Expose
    @SerializedName("facets_completed")
    val facetsCompleted: Boolean? = null,

    @Expose
    @SerializedName("related_categories")
    val relatedCategories: List<FastSimonRelatedCategory>? = null
)

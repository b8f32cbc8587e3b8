/*
 * Gson model for a filtered product result: the "items" product list and the nullable
 * "related_categories" list.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonFilteredProductsResponse(
    @Expose @SerializedName("items") val items: List<FastSimonProduct>,
    @Expose @SerializedName("related_categories") val relatedCategories: List<FastSimonRelatedCategory>?
)

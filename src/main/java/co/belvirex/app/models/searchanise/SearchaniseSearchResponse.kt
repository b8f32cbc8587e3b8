package co.belvirex.app.models.searchanise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A page of Searchanise search results. */
data class SearchaniseSearchResponse(
    @Expose @SerializedName("totalItems") val totalItems: Int? = null,
    @Expose @SerializedName("startIndex") val startIndex: Int? = null,
    @Expose @SerializedName("itemsPerPage") val itemsPerPage: Int? = null,
    @Expose @SerializedName("items") val items: List<SearchaniseItem> = emptyList()
)

/** A product found by Searchanise ([productId] is Shopify's raw product id). */
data class SearchaniseItem(
    @Expose @SerializedName("product_id") val productId: String? = null,
    @Expose @SerializedName("title") val title: String? = null
)

/*
 * Popular-search payload: one optional suggested item plus a list of alternatives of the same
 * SearchSpringSuggestionItem type.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringPopularResponse(
    @SerializedName("suggested")
    @Expose
    val suggested: SearchSpringSuggestionItem?,
    @SerializedName("alternatives")
    @Expose
    val alternatives: List<SearchSpringSuggestionItem> = emptyList()
)

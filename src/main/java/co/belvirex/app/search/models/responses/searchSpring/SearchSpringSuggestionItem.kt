/*
 * Holds one suggestion's text, read by Gson from the JSON key "text".
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringSuggestionItem(
    @Expose
    @SerializedName("text")
    val text: String
)

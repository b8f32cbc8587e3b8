/*
 * One product hit in a products response, carrying only its uid string.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringProductItem(
    @SerializedName("uid")
    @Expose
    val uid: String?
)

/*
 * Gson model holding one popular search's nullable, mutable "query" string.
 */
package co.belvirex.app.search.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PopularSearchHit(
    @Expose
    @SerializedName("query")
    var query: String?
)

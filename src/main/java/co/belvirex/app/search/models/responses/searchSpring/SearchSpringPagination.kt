/*
 * Paging state of a products response; both numbers are nullable, so either may be absent from the
 * JSON.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringPagination(
    @SerializedName("totalPages")
    @Expose
    val totalPages: Int?,
    @SerializedName("currentPage")
    @Expose
    val currentPage: Int?
)

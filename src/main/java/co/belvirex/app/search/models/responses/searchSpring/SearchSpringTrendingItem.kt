package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response from SearchSpring, will return a data object as follows:
 *
 *  {
 *    "trending": {
 *      "queries": []
 *    }
 *  }
 *
 *
 */
data class SearchSpringTrendingItem(

    @Expose
    @SerializedName("queries")
    val queries: List<SearchSpringQueryItem>
)

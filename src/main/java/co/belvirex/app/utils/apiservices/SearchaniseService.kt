package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.searchanise.SearchaniseSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The Searchanise search API (base url: the integration's, e.g. "https://searchserverapi.com/"). */
interface SearchaniseService {

    /**
     * The products matching [query]: [maxResults] of them from the [from]th (0-based), with the
     * Shopify product ids.
     */
    @GET("getresults")
    suspend fun searchProducts(
        @Query("api_key") apiKey: String,
        @Query("q") query: String,
        @Query("startIndex") from: String,
        @Query("maxResults") maxResults: String,
        @Query("items") items: Boolean = true,
        @Query("facets") facets: Boolean = false,
        @Query("output") output: String = "json"
    ): SearchaniseSearchResponse
}

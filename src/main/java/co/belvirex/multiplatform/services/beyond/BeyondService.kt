/*
 * Calls the two Beyond endpoints with OkHttp, running each blocking call on the IO dispatcher
 * through one shared execute and parsing the bodies with Gson. Both requests carry the
 * productCardView query parameter. An endpoint that does not parse as an http or https URL returns
 * null before any network call. A non-2xx status throws IOException, and an empty or blank body
 * gives null.
 */
package co.belvirex.multiplatform.services.beyond

import co.belvirex.multiplatform.services.beyond.models.SearchRequest
import co.belvirex.multiplatform.services.beyond.models.SearchResponse
import co.belvirex.multiplatform.services.beyond.models.Suggestion
import co.belvirex.multiplatform.services.beyond.models.SuggestionsResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Client of the Beyond search API. Both endpoints are full URLs from the Beyond integration of the settings:
 * - search: `POST {searchEndpoint}?productCardView=…` with a [SearchRequest] as JSON, answered by a [SearchResponse];
 * - suggestions: `GET {suggestionsEndpoint}?searchTerm=…&productCardView=…`, answered by `{"suggestions":[{"keyword":…}]}`.
 */
class BeyondService(
    private val suggestionsEndpoint: String,
    private val searchEndpoint: String,
    private val productCardView: String,
    private val client: OkHttpClient = defaultClient,
    private val gson: Gson = Gson()
) {

    /** Runs a search; null when the endpoint is not configured. */
    suspend fun search(request: SearchRequest): SearchResponse? {
        // toHttpUrlOrNull returns null for an empty string or a string without an http/https
        // scheme, which is how an unset endpoint ends in null.
        val url = searchEndpoint.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter(PRODUCT_CARD_VIEW, productCardView)
            ?.build()
            ?: return null
        val httpRequest = Request.Builder()
            .url(url)
            .post(gson.toJson(request).toRequestBody(JSON))
            .header("Accept", "application/json")
            .build()
        // Malformed JSON makes Gson throw, and that exception reaches the caller just like the
        // IOException from execute.
        return execute(httpRequest)?.let { gson.fromJson(it, SearchResponse::class.java) }
    }

    /** Keyword suggestions for a typed term; null when the endpoint is not configured. */
    suspend fun suggestions(searchTerm: String): List<Suggestion>? {
        // addQueryParameter percent-encodes the term, so "red shoes" is sent as
        // searchTerm=red%20shoes.
        val url = suggestionsEndpoint.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter(SEARCH_TERM, searchTerm)
            ?.addQueryParameter(PRODUCT_CARD_VIEW, productCardView)
            ?.build()
            ?: return null
        val httpRequest = Request.Builder()
            .url(url)
            .get()
            .header("Accept", "application/json")
            .build()
        // Suggestions with a null or blank keyword are dropped (Gson can leave keyword null
        // despite its type); a missing suggestions field gives null rather than an empty list.
        return execute(httpRequest)
            ?.let { gson.fromJson(it, SuggestionsResponse::class.java) }
            ?.suggestions
            ?.filter { !it.keyword.isNullOrBlank() }
    }

    /**
     * Moves the blocking execute call onto Dispatchers.IO, so callers may suspend from the main
     * thread.
     */
    private suspend fun execute(request: Request): String? = withContext(Dispatchers.IO) {
        // use closes the response on every path, including the throw below.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Beyond ${request.url.encodedPath} failed: HTTP ${response.code}")
            }
            // A blank body becomes null, so the callers' let blocks skip parsing.
            response.body?.string()?.takeIf { it.isNotBlank() }
        }
    }

    companion object {
        private const val PRODUCT_CARD_VIEW = "productCardView"
        private const val SEARCH_TERM = "searchTerm"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * Built once on first use and shared by every instance that does not pass its own client,
         * with a 15-second connect timeout and a 30-second read timeout.
         */
        private val defaultClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }
}

/*
 * Sends Nosto search GraphQL operations and maps their answers to model classes. Each public
 * method builds an operation from the store id and its arguments and passes it to execute. execute
 * serializes the operation's name, document and variables with the shared Gson, posts them on the
 * IO dispatcher and reads the answer's data object into the operation's dataClass. The companion's
 * Gson and default OkHttpClient are shared by every instance, and the Gson decodes each facet
 * through facetDeserializer.
 */
package co.belvirex.multiplatform.services.nosto

import co.belvirex.multiplatform.services.nosto.models.CollectionQuery
import co.belvirex.multiplatform.services.nosto.models.NostoFacet
import co.belvirex.multiplatform.services.nosto.models.NostoFacetValue
import co.belvirex.multiplatform.services.nosto.models.NostoOperation
import co.belvirex.multiplatform.services.nosto.models.OnSearchTermsFacet
import co.belvirex.multiplatform.services.nosto.models.SearchAutoCompleteQuery
import co.belvirex.multiplatform.services.nosto.models.SearchQuery
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchKeywords
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Client of Nosto's search GraphQL API: `POST {baseUrl}` with `{"query", "operationName", "variables"}` as JSON, the
 * account being the Nosto store id. Answers are read from `data`; an answer without data (GraphQL errors) gives null,
 * a failed call (HTTP error, no connection) throws [IOException].
 */
class NostoService(
    private val storeId: String,
    private val baseUrl: String,
    private val client: OkHttpClient = defaultClient
) {

    /** Full-text search; [query] and [searchTerm] are two names of the term (the first given is sent). */
    suspend fun search(
        query: String? = null,
        searchTerm: String? = null,
        products: InputSearchProducts? = null,
        skipDecoration: Boolean = false
    ): SearchQuery.Data? = execute(
        SearchQuery(
            accountId = storeId,
            query = query ?: searchTerm,
            products = products,
            skipDecoration = skipDecoration
        )
    )

    /**
     * Search-as-you-type: products and keyword suggestions. A first attempt ([isRetry] false) that fails is tried once
     * more before the failure is passed on.
     */
    suspend fun searchAutocomplete(
        products: InputSearchProducts? = null,
        keywords: InputSearchKeywords? = null,
        query: String? = null,
        searchTerm: String? = null,
        isRetry: Boolean = true
    ): SearchAutoCompleteQuery.Data? {
        val operation = SearchAutoCompleteQuery(
            accountId = storeId,
            query = query ?: searchTerm,
            products = products,
            keywords = keywords
        )
        // Only an IOException leads to a second call, and execute also raises one for a non-2xx
        // status; a JSON parse error passes straight through. With the default isRetry = true the
        // first failure is rethrown, so the single retry happens only when a caller passes false.
        return try {
            execute(operation)
        } catch (e: IOException) {
            if (isRetry) throw e
            execute(operation)
        }
    }

    /** The products (and facets) of a category, given as `products.categoryId`. */
    suspend fun collection(
        products: InputSearchProducts,
        skipDecoration: Boolean = false
    ): CollectionQuery.Data? = execute(
        CollectionQuery(
            accountId = storeId,
            products = products,
            skipDecoration = skipDecoration
        )
    )

    /**
     * OkHttp's execute blocks the thread, so the call runs on Dispatchers.IO and the coroutine
     * suspends until the answer is read or an exception is thrown.
     */
    private suspend fun <D> execute(operation: NostoOperation<D>): D? = withContext(Dispatchers.IO) {
        // This Gson serializes nulls, so a null variable is sent as JSON null rather than left
        // out; for example, query is null when both query and searchTerm are null.
        val body = gson.toJson(
            mapOf(
                "operationName" to operation.name,
                "query" to operation.document,
                "variables" to operation.variables()
            )
        )
        val request = Request.Builder()
            .url(baseUrl)
            .post(body.toRequestBody(JSON))
            .header("Accept", "application/json")
            .header(INTEGRATION_HEADER, INTEGRATION_NAME)
            .build()
        // use closes the response on every path, including the throw and the early null return
        // below.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // A non-2xx status turns into an IOException, so searchAutocomplete retries it
                // like a lost connection.
                throw IOException("Nosto ${operation.name} failed: HTTP ${response.code}")
            }
            val text = response.body?.string().orEmpty()
            val root = JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
            // If data is missing, null or not an object, as when GraphQL reports only errors, the
            // whole call returns null; return@use makes null the result of the lambda.
            val data = root?.get("data")?.takeIf { it.isJsonObject } ?: return@use null
            gson.fromJson(data, operation.dataClass)
        }
    }

    companion object {
        private const val INTEGRATION_HEADER = "X-Nosto-Integration"
        private const val INTEGRATION_NAME = "Search"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * Built once, on first use, and shared by every instance that is not given its own client:
         * 15 s connect timeout, 30 s read timeout.
         */
        private val defaultClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        /** Reads facets (a GraphQL union) into [NostoFacet]: term facets fill `onSearchTermsFacet`. */
        private val facetDeserializer = JsonDeserializer { json: JsonElement, _, _ ->
            val obj = json.asJsonObject
            // A missing or null __typename becomes an empty string, which never equals
            // SEARCH_TERMS_FACET, so such a facet gets no values.
            val typename = obj.stringOrNull("__typename").orEmpty()
            NostoFacet(
                __typename = typename,
                onSearchTermsFacet = if (typename == NostoFacet.SEARCH_TERMS_FACET) {
                    // Array entries that are not objects are dropped, and null or missing fields
                    // get defaults: {"value":"Red","count":null} becomes value Red, count 0,
                    // selected false. A missing data array leaves data null rather than empty.
                    OnSearchTermsFacet(
                        id = obj.stringOrNull("id"),
                        field = obj.stringOrNull("field"),
                        name = obj.stringOrNull("name"),
                        data = obj.get("data")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { element ->
                            element.takeIf { it.isJsonObject }?.asJsonObject?.let { value ->
                                NostoFacetValue(
                                    value = value.stringOrNull("value").orEmpty(),
                                    count = value.get("count")?.takeIf { !it.isJsonNull }?.asInt ?: 0,
                                    selected = value.get("selected")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
                                )
                            }
                        }
                    )
                } else {
                    null
                }
            )
        }

        private val gson: Gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(NostoFacet::class.java, facetDeserializer)
            .create()

        /**
         * A field that is absent or JSON null gives null instead of throwing.
         */
        private fun JsonObject.stringOrNull(name: String): String? =
            get(name)?.takeIf { !it.isJsonNull }?.asString
    }
}

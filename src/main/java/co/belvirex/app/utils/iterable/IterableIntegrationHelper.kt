/*
 * Registers the signed-in shopper's email with the Iterable users/update endpoint. The key and an
 * optional base URL come from the first enabled "iterable" entry in the settings' integrations,
 * which is looked up again on each call. setUser silently does nothing when there is no such
 * entry, it has no key, or the email is blank. A new Retrofit client is built for each call, and a
 * failing request is logged rather than thrown.
 */
package co.belvirex.app.utils.iterable

import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Iterable integration ("iterable" in the settings' integrations, with its API "key" and "url"):
 * the signed-in shopper is registered as an Iterable user (users/update) so that their messages reach them.
 */
object IterableIntegrationHelper : IterableIntegrationHelperInterface {

    /**
     * Matched against the entry's "name" ignoring case.
     */
    private const val INTEGRATION_NAME = "iterable"
    private const val DEFAULT_URL = "https://api.iterable.com/api/"
    /**
     * Passed to RetrofitHelper.createClient as the header name for the key.
     */
    private const val API_KEY_HEADER = "Api-Key"

    private interface IterableService {
        @POST("users/update")
        suspend fun updateUser(@Body body: JsonObject): JsonObject
    }

    private val integration: JsonObject?
        get() = BelvirexConfiguration.settings?.integrations?.firstOrNull {
            // An entry whose "name" or "enabled" field is missing or not a primitive is skipped.
            it.get("name")?.takeIf { name -> name.isJsonPrimitive }?.asString.equals(INTEGRATION_NAME, ignoreCase = true) &&
                it.get("enabled")?.takeIf { enabled -> enabled.isJsonPrimitive }?.asBoolean == true
        }

    override suspend fun setUser(email: String?) {
        val integration = integration ?: return
        val key = integration.get("key")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        // Checked after the integration and key, so a blank email sends nothing.
        if (email.isNullOrBlank()) return
        // A missing or blank "url" falls back to DEFAULT_URL.
        val url = integration.get("url")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() } ?: DEFAULT_URL
        try {
            RetrofitHelper.createClient(baseUrl = url, apiKey = key, authHeader = API_KEY_HEADER)
                .create(IterableService::class.java)
                .updateUser(JsonObject().apply {
                    addProperty("email", email)
                    addProperty("preferUserId", false)
                    addProperty("mergeNestedObjects", true)
                })
        } catch (error: Exception) {
            // Any Exception, including a network failure or an error response, ends here and is
            // only logged.
            LogHelper.logError(LogHelper.getTAG(this), "failed to identify the user to Iterable", error)
        }
    }
}

package co.belvirex.commondomain.integrations

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import com.google.gson.JsonObject

/**
 * The integrations the app knows, by their [value] (the "name" of their object in the settings' integrations).
 *
 * [url] is the base url of the integration's API: the "url" of its settings object, so that the settings can
 * point an integration at any server; without one, the provider's public endpoint [defaultUrl].
 */
enum class IntegrationValues(val value: String, private val defaultUrl: String) {
    ALGOLIA("algolia", ""),
    ATTENTIVE("attentive", ""),
    BARCODE_SCANNER("barcode_scanner", ""),
    BEYOND_SEARCH("beyond_search", "https://api.beyondsearch.io/"),
    FAST_SIMON("fast_simon", "https://api.fastsimon.com/"),
    GOOGLE_PLACES("google_places", "https://maps.googleapis.com/maps/api/"),
    KLAVIYO("klaviyo", "https://a.klaviyo.com/"),
    MULTIPASS("multipass", ""),
    NEW_CUSTOMER_ACCOUNT("new_customer_account", ""),
    NOSTO_SEARCH("nosto_search", "https://search.nosto.com/v1/graphql"),
    OKENDO("okendo", "https://api.okendo.io/v1/"),
    SEARCHANISE("searchanise", "https://searchserverapi.com/"),
    SEARCH_SPRING("search_spring", ""),
    STAMPED("stamped", "https://stamped.io/api/"),
    SYTE("syte", "https://cdn.syteapi.com/"),
    TALKABLE("talkable", "https://www.talkable.com/api/v2/"),
    TRUST_SPOT("trust_spot", "https://trustspot.io/api/pub/"),
    YOTPO_REVIEWS("yotpo_reviews", "https://api.yotpo.com/v1/widget/");

    /** The integration's base url, ending with "/" unless it names an endpoint (a GraphQL url). */
    val url: String
        get() = settingsObject()
            ?.get("url")
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?.takeIf { it.isNotBlank() }
            ?: defaultUrl

    /** The integration's object in the settings, if there is one. */
    fun settingsObject(configuration: BelvirexConfigurationInterface = BelvirexConfiguration): JsonObject? =
        configuration.settings?.integrations?.firstOrNull { integration ->
            integration.get("name")?.takeIf { it.isJsonPrimitive }?.asString.equals(value, ignoreCase = true)
        }

    companion object {
        /** The integration named [name] in the settings, if the app knows it. */
        fun fromValue(name: String?): IntegrationValues? =
            entries.firstOrNull { it.value.equals(name, ignoreCase = true) }
    }
}

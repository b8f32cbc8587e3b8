/*
 * Turns the "integrations" objects of the loaded settings into typed integration objects, picking
 * the Gson target class from each object's "name". getIntegrationsFromSettings parses the list and
 * caches it together with the settings instance it came from, and getIntegration looks entries up
 * in that list by name. An entry whose JSON does not fit its class is logged and left out, and the
 * other entries are still returned.
 */
package co.belvirex.app.models.settings.integrations

import co.belvirex.app.models.settings.TalkableIntegration
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.models.settings.integrations.okendo.OkendoIntegration
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.models.settings.integrations.search.syte.SyteIntegration
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.utils.LogHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * Reads the integrations of the store's settings (the "integrations" list of settings.json): each object is
 * read as the class of its "name" ([IntegrationValues.value]); integrations without settings of their own are
 * plain [Integration]s. The list is read once per loaded settings.
 */
object IntegrationHelper : IntegrationHelperInterface {

    /**
     * Settings are read through the interface on every call, so newly loaded settings are noticed
     * at the next lookup.
     */
    private val configuration: BelvirexConfigurationInterface = BelvirexConfiguration

    /**
     * A getter, so each parse uses the Gson that the configuration holds at that moment.
     */
    private val gson: Gson
        get() = BelvirexConfiguration.gson

    @Volatile
    private var cache: Pair<Settings, List<Integration>>? = null

    override fun getIntegrationsFromSettings(): List<Integration> {
        // Before any settings are loaded, the result is empty and nothing is cached.
        val settings = configuration.settings ?: return emptyList()
        // The comparison is by identity: the same settings object returns the cached list, while a
        // newly loaded object is parsed again even if its content is equal.
        cache?.let { (cachedSettings, integrations) -> if (cachedSettings === settings) return integrations }
        // A missing list is treated as empty, and entries that fail to parse are dropped, so the
        // result can be shorter than the JSON list.
        val integrations = settings.integrations.orEmpty().mapNotNull(::parse)
        cache = settings to integrations
        return integrations
    }

    /**
     * The name match ignores case, and the first match wins if a name appears twice. The result is
     * null when there is no match or no settings.
     */
    override fun getIntegration(integrationValue: IntegrationValues): Integration? =
        getIntegrationsFromSettings().firstOrNull { it.name.equals(integrationValue.value, ignoreCase = true) }

    private fun parse(json: JsonObject): Integration? {
        // Only a primitive "name" is read, so a missing name, a JSON null, an object or an array
        // gives null instead of throwing.
        val name = json.get("name")?.takeIf { it.isJsonPrimitive }?.asString
        // Names with no class of their own fall through to the base Integration, which keeps only
        // the common fields.
        val type: Class<out Integration> = when (IntegrationValues.fromValue(name)) {
            IntegrationValues.ALGOLIA -> AlgoliaIntegration::class.java
            IntegrationValues.ATTENTIVE -> AttentiveIntegration::class.java
            IntegrationValues.BEYOND_SEARCH -> BeyondSearchIntegration::class.java
            IntegrationValues.FAST_SIMON -> FastSimonIntegration::class.java
            IntegrationValues.MULTIPASS -> MultipassIntegration::class.java
            IntegrationValues.NEW_CUSTOMER_ACCOUNT -> NewCustomerAccountIntegration::class.java
            IntegrationValues.NOSTO_SEARCH -> NostoSearchIntegration::class.java
            IntegrationValues.OKENDO -> OkendoIntegration::class.java
            IntegrationValues.SEARCH_SPRING -> SearchSpringIntegration::class.java
            IntegrationValues.SYTE -> SyteIntegration::class.java
            IntegrationValues.TALKABLE -> TalkableIntegration::class.java
            else -> Integration::class.java
        }
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            // Returning null lets mapNotNull drop just this entry, and the log names the
            // integration.
            LogHelper.logError(LogHelper.getTAG(this), "Invalid settings of integration $name", e)
            null
        }
    }
}

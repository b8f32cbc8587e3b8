package co.belvirex.app.utils.repositories

import co.belvirex.commondomain.global.BelvirexConfiguration
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Reads an integration object of the settings ("integrations": [{"name": ..., "enabled": ...}, ...]) by its name. */
internal object SettingsIntegrations {

    /** The integration named [name] (case-insensitive), enabled or not. */
    fun find(name: String): JsonObject? =
        BelvirexConfiguration.settings?.integrations?.firstOrNull {
            it.get("name")?.takeIf { element -> element.isJsonPrimitive }?.asString.equals(name, ignoreCase = true)
        }

    /** The integration named [name] when it is enabled. */
    fun enabled(name: String): JsonObject? = find(name)?.takeIf { it.boolean("enabled") == true }

    fun JsonObject.string(field: String): String? =
        get(field)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

    fun JsonObject.boolean(field: String): Boolean? = get(field)?.takeIf { it.isJsonPrimitive }?.asBoolean

    fun JsonObject.number(field: String): Double? =
        get(field)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble

    fun JsonObject.obj(field: String): JsonObject? = get(field)?.takeIf { it.isJsonObject }?.asJsonObject

    fun JsonObject.array(field: String): List<JsonElement> = get(field)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()

    /** Reads [field] (an object or a list) as [type] with the settings' Gson. */
    fun <T> JsonObject.parse(field: String, type: java.lang.reflect.Type): T? =
        get(field)?.let { BelvirexConfiguration.gson.fromJson<T>(it, type) }
}

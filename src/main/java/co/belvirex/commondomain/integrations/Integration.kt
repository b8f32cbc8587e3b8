package co.belvirex.commondomain.integrations

/**
 * An integration of the settings (one object of the settings' "integrations" list).
 *
 * @property name the integration's name ([IntegrationValues.value]).
 * @property enabled whether the app uses it.
 * @property key its API key (or app key / store key).
 * @property url the base url of its API; when absent, [IntegrationValues.url] falls back to the provider's
 *   public endpoint.
 */
open class Integration(
    val name: String? = null,
    val enabled: Boolean = false,
    val key: String? = null,
    val url: String? = null
) {
    /** Another field of the integration's settings object (e.g. a merchant id), as a string. */
    fun getFieldAsString(field: String): String? =
        IntegrationValues.fromValue(name)?.settingsObject()?.get(field)?.takeIf { it.isJsonPrimitive }?.asString

    override fun toString(): String = "${javaClass.simpleName}(name=$name, enabled=$enabled, url=$url)"
}

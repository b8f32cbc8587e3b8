package co.belvirex.app.models.settings.integrations.multipass

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.JsonObject

/**
 * Multipass sign-in: either Belvirex's own Multipass service ([type] "belvirex") or the merchant's identity
 * provider ([type] "merchant_idp"), which signs customers in and creates accounts on its server at [url].
 *
 * @property key the Multipass secret (the merchant IDP's keystore password).
 * @property certificateName the client certificate for mutual TLS with the merchant IDP.
 * @property authHeaders headers sent with every request to the merchant IDP (e.g. Content-Type).
 * @property loginPath / [newUserPath] the paths of the IDP's sign-in and sign-up endpoints.
 * @property fields the names of the IDP's request fields (username, password, firstName, lastName, returnTo).
 * @property newUserRequestExtras fields added to every sign-up request.
 * @property accountCreationEnabled whether the IDP creates accounts.
 */
class MultipassIntegration(
    val type: String? = null,
    val forgotPasswordUrl: String? = null,
    val certificateName: String? = null,
    val authHeaders: Map<String, String>? = null,
    val loginPath: String? = null,
    val newUserPath: String? = null,
    val fields: Map<String, String>? = null,
    val newUserRequestExtras: JsonObject? = null,
    val accountCreationEnabled: Boolean? = null
) : Integration(name = "multipass") {

    val isBelvirexMultipassConfigured: Boolean
        get() = type.equals(TYPE_BELVIREX, ignoreCase = true) && !key.isNullOrBlank()

    val isMerchantIDPConfigured: Boolean
        get() = type.equals(TYPE_MERCHANT_IDP, ignoreCase = true) && !url.isNullOrBlank()

    val isMerchantIDPAccountCreationConfigured: Boolean
        get() = isMerchantIDPConfigured && accountCreationEnabled == true && !newUserPath.isNullOrBlank() &&
            listOf(FIELD_USERNAME, FIELD_PASSWORD, FIELD_FIRST_NAME, FIELD_LAST_NAME).all { !fields?.get(it).isNullOrBlank() }

    /** The IDP's base url, ending with "/". */
    fun baseUrl(): String? = url?.takeIf { it.isNotBlank() }?.let { if (it.endsWith("/")) it else "$it/" }

    /** The url of the IDP's sign-in endpoint. */
    fun loginPath(): String? = join(loginPath)

    /** The url of the IDP's sign-up endpoint. */
    fun newUserPath(): String? = join(newUserPath)

    fun userNameField(): String? = fields?.get(FIELD_USERNAME)

    fun passwordField(): String? = fields?.get(FIELD_PASSWORD)

    fun firstNameField(): String? = fields?.get(FIELD_FIRST_NAME)

    fun lastNameField(): String? = fields?.get(FIELD_LAST_NAME)

    /** The name of the field telling the IDP where to return to (sent empty). */
    fun returnTo(): String? = fields?.get(FIELD_RETURN_TO)

    private fun join(path: String?): String? {
        val base = baseUrl() ?: return null
        val relative = path?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return if (relative.startsWith("http")) relative else base + relative.trimStart('/')
    }

    companion object {
        const val TYPE_BELVIREX = "belvirex"
        const val TYPE_MERCHANT_IDP = "merchant_idp"
        private const val FIELD_USERNAME = "username"
        private const val FIELD_PASSWORD = "password"
        private const val FIELD_FIRST_NAME = "firstName"
        private const val FIELD_LAST_NAME = "lastName"
        private const val FIELD_RETURN_TO = "returnTo"
    }
}

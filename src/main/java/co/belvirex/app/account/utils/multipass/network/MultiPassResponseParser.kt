package co.belvirex.app.account.utils.multipass.network

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * Reads the error of a merchant IDP's answer as a message for the customer. IDPs word their errors in different
 * shapes; understood are a message member ("errorMessage", "error_message", "message", "error", "error_description"),
 * an "errors" list (of texts or of objects with a message) and an "errors" object of field names to messages
 * (e.g. {"errors": {"email": ["has already been taken"]}} -> "Email has already been taken"), where the form fields of
 * the integration are named as the customer knows them.
 */
class MultiPassResponseParser @Inject constructor(
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val logger: LogHelperInterface
) {

    /** The customer-facing message of the IDP's error [response], or null when it holds none. */
    fun userException(response: JsonObject): String? {
        MESSAGE_MEMBERS.forEach { member ->
            response.get(member)?.let(::messageOf)?.let { return it }
        }
        response.get(ERRORS)?.let { errors ->
            when {
                errors.isJsonArray -> errors.asJsonArray.mapNotNull(::messageOf).firstOrNull()?.let { return it }
                errors.isJsonObject -> errors.asJsonObject.entrySet().firstNotNullOfOrNull { (field, value) ->
                    messageOf(value)?.let { message -> "${fieldLabel(field)} $message" }
                }?.let { return it }
                else -> messageOf(errors)?.let { return it }
            }
        }
        logger.logWarning(LogHelper.getTAG(this), "no error message in the IDP's answer: $response")
        return null
    }

    private fun messageOf(element: JsonElement): String? = when {
        element.isJsonNull -> null
        element.isJsonPrimitive -> element.asString.trim().takeIf { it.isNotEmpty() }
        element.isJsonArray -> element.asJsonArray.firstNotNullOfOrNull(::messageOf)
        element.isJsonObject -> MESSAGE_MEMBERS.firstNotNullOfOrNull { member ->
            element.asJsonObject.get(member)?.let(::messageOf)
        }
        else -> null
    }

    /** How the customer knows the form field [field] of the IDP. */
    private fun fieldLabel(field: String): String = when (field) {
        multipassIntegration?.userNameField() -> "Email"
        multipassIntegration?.passwordField() -> "Password"
        multipassIntegration?.firstNameField() -> "First name"
        multipassIntegration?.lastNameField() -> "Last name"
        else -> field.replace('_', ' ').replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

    private companion object {
        const val ERRORS = "errors"
        val MESSAGE_MEMBERS = listOf("errorMessage", "error_message", "message", "error", "error_description")
    }
}

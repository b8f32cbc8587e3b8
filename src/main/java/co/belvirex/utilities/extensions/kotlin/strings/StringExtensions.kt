package co.belvirex.utilities.extensions.kotlin.strings

import co.belvirex.utilities.models.QueryParameters
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** True when this string equals any of [values]. */
fun String?.equalsToAny(vararg values: String?, ignoreCase: Boolean = false): Boolean =
    values.any { it.equals(this, ignoreCase) }

/** Joins the parts that are neither null nor blank with [separator]: `String.joinIfNotNullOrBlank(arrayOf(a, b), " ")`. */
fun String.Companion.joinIfNotNullOrBlank(parts: Array<out String?>, separator: String): String =
    parts.filterNot { it.isNullOrBlank() }.joinToString(separator)

/**
 * Appends the query parameters to this url (or route): `"pdp".appendParamsToUrl(QueryParameters(listOf("productId" to listOf("1"))))`
 * gives `pdp?productId=1`. A parameter with several values is repeated.
 */
fun String.appendParamsToUrl(queryParameters: QueryParameters): String {
    val query = queryParameters.params.flatMap { (name, values) ->
        values.map { value -> "${encode(name)}=${encode(value)}" }
    }
    if (query.isEmpty()) return this
    val separator = when {
        !contains('?') -> "?"
        endsWith("?") || endsWith("&") -> ""
        else -> "&"
    }
    return this + separator + query.joinToString("&")
}

private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

private val ISO_INPUT_PATTERNS = listOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
    "yyyy-MM-dd'T'HH:mm:ssXXX",
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    "yyyy-MM-dd'T'HH:mm:ss'Z'",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd HH:mm:ss",
    "yyyy-MM-dd"
)

private const val USER_FRIENDLY_DATE_AND_HOUR = "MMM d, yyyy 'at' h:mm a"

/**
 * Formats an ISO-8601 date-time (as Shopify and joda-time write them) as e.g. "Mar 5, 2024 at 3:07 PM"
 * in the device's time zone. A text that is no date is returned unchanged.
 */
fun String?.toUserFriendlyDateAndHourFormat(): String {
    val text = this?.trim().orEmpty()
    if (text.isEmpty()) return ""
    for (pattern in ISO_INPUT_PATTERNS) {
        val parser = SimpleDateFormat(pattern, Locale.US).apply {
            isLenient = false
            if (pattern.endsWith("'Z'")) timeZone = TimeZone.getTimeZone("UTC")
        }
        val date = try {
            parser.parse(text)
        } catch (e: Exception) {
            null
        } ?: continue
        return SimpleDateFormat(USER_FRIENDLY_DATE_AND_HOUR, Locale.getDefault()).format(date)
    }
    return text
}

package co.belvirex.commondomain.commerce

import java.io.Serializable
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * The customer's access tokens: a Storefront customer access token (`accessToken`, `expiresAt`) or, with
 * Shopify's new customer accounts, also a refresh token and an id token.
 *
 * @property expiresAt ISO-8601 date-time at which the access token expires.
 */
data class CustomerSession(
    val accessToken: String,
    val expiresAt: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null
) : Serializable {

    /** True for tokens of Shopify's new customer accounts (they come with a refresh token). */
    val isNewCustomerAccount: Boolean
        get() = !refreshToken.isNullOrBlank()
}

/** True when there is no session, its token is blank, or it has expired at [nowMillis]. */
@JvmName("isSessionExpired")
fun CustomerSession?.isExpired(nowMillis: Long = System.currentTimeMillis()): Boolean {
    if (this == null || accessToken.isBlank()) return true
    val expiry = expiresAt?.takeIf { it.isNotBlank() } ?: return false
    return try {
        OffsetDateTime.parse(expiry).toInstant().toEpochMilli() <= nowMillis
    } catch (e: DateTimeParseException) {
        false
    }
}

/** Property form of [isExpired] at the current time. */
val CustomerSession?.isExpired: Boolean
    get() = isExpired(System.currentTimeMillis())

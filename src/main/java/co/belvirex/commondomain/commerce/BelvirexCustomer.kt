/*
 * Holds the signed-in customer's profile, address, session tokens and marketing choice as a
 * Serializable value.
 */
package co.belvirex.commondomain.commerce

import java.io.Serializable

/** The signed-in customer. */
data class BelvirexCustomer(
    val id: String,
    val email: String?,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val address: BelvirexAddress? = null,
    val userTokens: CustomerSession? = null,
    val acceptsMarketing: Boolean = false
) : Serializable {

    /**
     * Nulls and blank parts are dropped, so a missing first and last name give an empty string.
     */
    val displayName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}

package co.belvirex.commondomain.commerce

import java.io.Serializable
import java.util.Locale

/** A postal address of the customer (shipping, billing or a subscription's address), as Shopify holds it. */
data class BelvirexAddress(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val province: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val zip: String? = null
) : Serializable {

    val fullName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    val street: String?
        get() = address1

    val unit: String?
        get() = address2

    val state: String?
        get() = province

    val zipcode: String?
        get() = zip

    /**
     * The ISO 3166-1 alpha-2 code of the country: [countryCode] when set, else derived from [country]
     * (a two-letter code or an English/local country name).
     */
    fun safeCountryCode(): String? {
        countryCode?.trim()?.takeIf { it.isNotEmpty() }?.let { return it.uppercase(Locale.ROOT) }
        val name = country?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        if (name.length == 2) return name.uppercase(Locale.ROOT)
        return Locale.getISOCountries().firstOrNull { code ->
            val locale = Locale("", code)
            locale.getDisplayCountry(Locale.ENGLISH).equals(name, ignoreCase = true) ||
                locale.displayCountry.equals(name, ignoreCase = true)
        }
    }
}

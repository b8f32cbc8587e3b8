package co.belvirex.utilities.helpers

import java.util.Locale
import java.util.MissingResourceException

/** Converts between ISO 3166-1 alpha-3 and alpha-2 country codes, using the JDK's ISO tables. */
object CountryCodeHelper {

    private val alpha3ToAlpha2: Map<String, String> by lazy {
        Locale.getISOCountries().mapNotNull { alpha2 ->
            try {
                Locale("", alpha2).isO3Country.takeIf { it.isNotEmpty() }?.let { it.uppercase(Locale.ROOT) to alpha2 }
            } catch (e: MissingResourceException) {
                null
            }
        }.toMap()
    }

    /** "USA" -> "US". A code that already has two letters is returned upper-cased; an unknown code gives null. */
    fun get2CharCountryCodeFrom3Char(countryCode: String?): String? {
        val code = countryCode?.trim()?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() } ?: return null
        return when (code.length) {
            2 -> code.takeIf { it in Locale.getISOCountries() }
            3 -> alpha3ToAlpha2[code]
            else -> null
        }
    }
}

/*
 * Ties each sister-product variant to its metafield key and display-name string, with reverse
 * lookups from either value.
 */
package co.belvirex.app.productdetails.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository

enum class SisterProductType(val metafieldKey: String, @StringRes val nameRes: Int) {
    PLUS("plus_link", R.string.pdp_plus),
    MISSES("misses_link", R.string.pdp_misses),
    PETITE("petite_link", R.string.pdp_petite);

    companion object {
        /**
         * Built eagerly when the companion object initializes, so key lookups need no resources.
         */
        private val metafieldKeyToTypeMap = values().associateBy { it.metafieldKey }

        /**
         * To avoid extra calls to Resources.getString()
         */
        private val nameToTypeMap by lazy { values().associateBy { ResourceRepository.getString(it.nameRes) } }


        fun fromMetafieldKey(metafieldKey: String): SisterProductType? {
            return metafieldKeyToTypeMap[metafieldKey]
        }

        /**
         * Matches the localized name as resolved when the lazy map was first built, so a later
         * locale change is not seen, and an unknown name returns null.
         */
        fun fromName(name: String): SisterProductType? {
            return nameToTypeMap[name]
        }
    }
}

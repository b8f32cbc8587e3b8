/*
 * Holds fixed paging, cache-request and facet-count values, plus the sort options a request can
 * name.
 */
package co.belvirex.app.search.utils.constants

object FastSimonConstants {
    const val PRODUCTS_PER_PAGE = 18
    const val CACHE_STORE = "instantsearchplus.myshopify.com"
    const val CACHE_API_TYPE = "json"

    const val DEFAULT_FACETS_REQUIRED = 1
    const val FACETS_REQUIRED_RETRY = 2

    enum class SortOption {
        PRICE_MIN_TO_MAX,
        PRICE_MAX_TO_MIN,
        CREATION_DATE,
        CREATION_DATE_OLDEST,
        POPULARITY,
        REVIEWS,
        A_TO_Z,
        Z_TO_A,
        RELEVANCY;

        /**
         * Gives the enum name in lowercase, so PRICE_MIN_TO_MAX prints as "price_min_to_max".
         */
        override fun toString(): String {
            return name.lowercase()
        }
    }
}

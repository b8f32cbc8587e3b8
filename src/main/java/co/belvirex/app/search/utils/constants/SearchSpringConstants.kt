/*
 * Holds fixed limits, page size and a host format template whose %s String.format fills.
 */
package co.belvirex.app.search.utils.constants

object SearchSpringConstants {
    const val NO_PRODUCTS_LIMIT_VALUE = 0

    const val urlTemplate = "https://%s.a.searchspring.io/"
    const val RESULTS_PER_PAGE = 16
    const val RECOMMENDATIONS_LIMIT = "6"
}

/*
 * Algolia search source that sends each query with fixed availability filters, facet filters from
 * the search, and a page number that follows on from the previous response. Search-term redirects
 * are turned off. A companion check reports whether an enabled Algolia integration exists, without
 * the configuration test the base class uses.
 */
package co.belvirex.app.search.utils.datasources.search.algolia

import android.net.Uri

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.algolia.search.model.search.Query

class CultureKingsAlgoliaSearchDataSource() : BaseAlgoliaSearchDataSource() {
    override val supportsSearchTermRedirect = false

    /**
     * Always null, matching the disabled redirect support.
     */
    override suspend fun fetchRedirect(query: String): Uri? {
        return null
    }

    override fun buildQuery(filterQuery: FilterQuery.Search, nextPage: Boolean): Query {
        return Query(query = filterQuery.query).apply {
            hitsPerPage = this@CultureKingsAlgoliaSearchDataSource.hitsPerPage
            clickAnalytics = true
            // A hit must be published in the app and either in stock or flagged as force-sold-out
            // or stay-in-collection.
            filters = "(inStock:true OR isForcedSoldOut:1 OR isStayInCollection:1) AND isPublishedInApp:true"
            facetFilters = AlgoliaSearchDataSource.getFacetFilter(
                filterQuery.filterCategories.orEmpty(),
                filterQuery.multipageSearchFacetFilters
            )

            // With a stored response at page 2, the next query asks for page 3; otherwise the
            // stored response is cleared and page stays unset.
            if (nextPage && latestPageResults != null) {
                page = latestPageResults?.page.orZero() + 1
            } else {
                latestPageResults = null
            }
        }
    }

    companion object {
        /**
         * Only finding an enabled Algolia integration is required here; isConfigured is not
         * checked.
         */
        fun isEnabled(): Boolean {
            return (IntegrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is AlgoliaIntegration && it.enabled } as? AlgoliaIntegration)
                ?.enabled.orFalse()
        }
    }

}

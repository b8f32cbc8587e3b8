/*
 * Supplies search recommendations from the Fast Simon integration: trending products, search terms
 * and collections when there is no query, and popular terms, products and categories for a typed
 * query. Each fetch calls private helpers that hit FastSimonService one after another. Each helper
 * logs any exception and returns null, which becomes an empty list, so one failed call leaves the
 * other lists filled. Connection values are read from settings through the companion, using the
 * first enabled FastSimonIntegration, or empty strings when none is enabled.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.app.search.models.responses.fastSimon.FastSimonResult
import co.belvirex.app.search.models.responses.fastSimon.FastSimonTrendingSearchTerms
import co.belvirex.app.search.utils.services.FastSimonService
import co.belvirex.app.search.utils.services.SOURCE_BELVIREX
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

class FastSimonSearchRecommendationsDataSource(
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val logger: LogHelperInterface = LogHelper
) : BaseSearchRecommendationsDataSource() {

    /**
     * Built once, on first use, with the baseUrl that settings hold at that moment; a later change
     * to the integration's URL does not rebuild the client.
     */
    private val fastSimonService: FastSimonService by lazy {
        retrofitHelper.createClient(baseUrl, null, "X-Authorization", emptyList()).create(FastSimonService::class.java)
    }

    /**
     * Skips disabled integrations even when they are listed first, so it returns null unless one
     * is enabled.
     */
    private fun getFastSimonIntegration(): FastSimonIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings()
            .filterIsInstance<FastSimonIntegration>()
            .firstOrNull { it.enabled }
    }

    /**
     * Delegates to the companion so the same check can be made without an instance.
     */
    override fun isEnabled(): Boolean = Companion.isEnabled()

    companion object {
        // These getters re-read settings on every access, so each request picks up the current
        // integration.
        val baseUrl: String
            get() = getFastSimonIntegration()?.baseUrl.orEmpty()

        val storeId: String
            get() = getFastSimonIntegration()?.storeId.orEmpty()

        val uuid: String
            get() = getFastSimonIntegration()?.key.orEmpty()

        val storeUrl: String
            get() = getFastSimonIntegration()?.domain.orEmpty()

        // True only when some enabled FastSimonIntegration exists, because the lookup below
        // already filters on enabled; otherwise orFalse turns null into false.
        fun isEnabled(): Boolean {
            return getFastSimonIntegration()?.enabled.orFalse()
        }

        private fun getFastSimonIntegration(): FastSimonIntegration? {
            return IntegrationHelper.getIntegrationsFromSettings()
                .filterIsInstance<FastSimonIntegration>()
                .firstOrNull { it.enabled }
        }
    }

    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): ServiceRecommendations {
            val trendingSearches = getTrendingSearches()
            // A failed or empty trending call leaves this null, giving an empty product list.
            val trendingProducts = trendingSearches?.productIds?.map { RawIdHelper.toProductId(it.productId) }
            val trendingCategories = getTrendingCollections()

            return ServiceRecommendations(
                trendingProducts.orEmpty(),
                trendingSearches?.searches.orEmpty(),
                trendingCategories.orEmpty(),
            )
    }

    override suspend fun fetchPopularRecommendations(
        searchTerm: String?,
        multipageSearchTab: MultipageSearchTab?
    ): ServiceRecommendations {
            // A null query is sent as an empty string.
            val popularSearchTerms = getPopularSearchTerms(searchTerm.orEmpty()).orEmpty()
            val popularProductsResult = getPopularProducts(searchTerm.orEmpty())
            // A missing item id becomes "" rather than being dropped, so the list keeps one entry
            // per returned item.
            val popularProducts = popularProductsResult?.items?.map { it.id.orEmpty() }
                .orEmpty()
                .map { RawIdHelper.toProductId(it) }
            // Categories come from the same response, requested with withCategories = "1", so if
            // that call fails both products and categories are empty while search terms are not
            // affected.
            val popularCategories = popularProductsResult?.categories?.map { it.id.orEmpty() }.orEmpty()

            return ServiceRecommendations(
                popularProducts,
                popularSearchTerms,
                popularCategories,
            )
    }

    private suspend fun getPopularSearchTerms(searchTerm: String): List<String>? {
        return try {
            // With no store domain configured, no request is made and the result is null, giving
            // an empty term list.
            if (storeUrl.isBlank()) return null
            fastSimonService.getPopularSearchTerms(
                searchTerm = searchTerm,
                storeUrl = storeUrl,
                src = getFastSimonIntegration()?.source ?: SOURCE_BELVIREX,
            ).searchTerms.map { it.searchTerm }
        } catch (e: Exception) {
            // The error is logged and null returned, so callers fall back to empty lists.
            logger.logError(TAG, e.message, e)
            null
        }
    }

    private suspend fun getPopularProducts(searchTerm: String): FastSimonResult? {
        return try {
            fastSimonService.getPopularProducts(
                searchTerm = searchTerm,
                storeId = storeId,
                uuid = uuid,
                withCategories = "1",
                src = getFastSimonIntegration()?.source ?: SOURCE_BELVIREX,
            )
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            null
        }
    }

    private suspend fun getTrendingSearches(): FastSimonTrendingSearchTerms? {
        return try {
            // The arguments are positional: the store id, the key, the response format and the
            // source, in that order.
            fastSimonService.getTrendingSearches(
                storeId,
                uuid,
                "json",
                getFastSimonIntegration()?.source ?: SOURCE_BELVIREX,
            )
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            null
        }
    }

    private suspend fun getTrendingCollections(): List<String>? {
        return try {
            // The source falls back to SOURCE_BELVIREX when the integration gives none or no
            // integration is enabled.
            fastSimonService.getTrendingCollections(
                storeId = storeId,
                key = uuid,
                apiType = "json",
                src = getFastSimonIntegration()?.source ?: SOURCE_BELVIREX,
            ).map { it.id.orEmpty() }
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            null
        }
    }
}

/*
 * Supplies search recommendations from the injected Nosto service. Trending and popular requests
 * both go through one autocomplete query: trending sends no query, and popular sends the caller's
 * term. The response is flattened into keyword suggestions and product ids.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.ServiceRecommendations
import co.belvirex.commondomain.models.search.MultipageSearchTab
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.services.nosto.NostoService
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchKeywords
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject

class NostoSearchRecommendations @Inject constructor(
    private val nostoService: NostoService?
) : SearchRecommendationsDataSourceInterface {

    /**
     * Enabled exactly when a service instance was injected; a null injection gives a null result,
     * which orFalse turns into false.
     */
    override fun isEnabled(): Boolean = nostoService?.isNotNull().orFalse()

    override suspend fun fetchTrendingRecommendations(multipageSearchTab: MultipageSearchTab?): ServiceRecommendations = search()

    override suspend fun fetchPopularRecommendations(searchTerm: String?, multipageSearchTab: MultipageSearchTab?): ServiceRecommendations = search(searchTerm = searchTerm)

    private suspend fun search(searchTerm: String? = null): ServiceRecommendations {
        // A null service skips the call and leaves searchResponse null, so both lists below come
        // out empty. Each call asks for at most 8 blended keywords and at most 8 products, with
        // product ids in SKU format.
        val searchResponse = nostoService?.searchAutocomplete(
            keywords = InputSearchKeywords(
                limit = Optional.present(8),
                blended = Optional.present(true)
            ),
            products = InputSearchProducts(
                limit = Optional.present(8),
                includeProductIdWithSkuFormat = Optional.present(true)
            ),
            query = searchTerm,
            isRetry = false
        )

        // A missing level anywhere in the response gives an empty list rather than an error.
        // Product hits without an id are dropped before conversion, so trendingProducts can hold
        // fewer entries than the limit.
        return ServiceRecommendations(
            searchSuggestions = searchResponse?.search?.keywords?.hits?.map { it.keyword } ?: listOf(),
            trendingProducts = searchResponse?.search?.products?.hits?.mapNotNull { hit -> hit.productId }?.map { RawIdHelper.toProductId(it) } ?: listOf()
        )
    }
}

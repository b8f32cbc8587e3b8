/*
 * Declares Retrofit GET endpoints for product search, autocomplete, query suggestions and trending
 * searches, together with companion helpers that turn a collection and integration settings into
 * query maps for those calls. buildBgFilters chooses which collection attribute to send from the
 * integration's collection filter value, fetching a metafield through the collections data source
 * when needed, then prefixes every key with "bgfilter.". The resulting maps are meant for the
 * @QueryMap parameters of searchProducts, and every siteId defaults to SearchSpringHelper.siteId.
 */
package co.belvirex.app.search.utils.apiservices

import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringPopularResponse
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringProductsResponse
import co.belvirex.app.search.models.responses.searchSpring.SearchSpringTrendingResponse
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.settings.enums.FacetFilterValue
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.RetrofitQueryMapMultiValues
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchSpringService {

    companion object {
        /**
         * Default resultsFormat for the autocomplete and search endpoints.
         */
        private const val RESULTS_FORMAT = "json"

        /**
         * Suspends only because the metafield branch queries the data source. For example, with
         * value COLLECTION_HANDLE, key "handle" and collection handle "shoes", the result is
         * {"bgfilter.handle": "shoes"}. A null integration, a null filter or any other value
         * yields an empty map.
         */
        suspend fun buildBgFilters(collection: BelvirexCollection, integration: SearchSpringIntegration?, collectionsDataSource: CollectionsDataSourceInterface, logger: LogHelperInterface): Map<String, String> {
            val bgFilters = mutableMapOf<String, String>()
            when (integration?.collectionFilter?.value) {
                FacetFilterValue.COLLECTION_ID -> {
                    integration?.collectionFilter?.key?.let { bgFilters[it] = collection.id }
                }
                FacetFilterValue.COLLECTION_NAME -> {
                    integration?.collectionFilter?.key?.let { bgFilters[it] = collection.title }
                }
                FacetFilterValue.COLLECTION_HANDLE -> {
                    integration?.collectionFilter?.key?.let { bgFilters[it] = collection.handle }
                }
                // Any missing piece (key, metafield settings or metafield value) throws
                // NullDataException, which is logged and swallowed, so the caller gets an empty
                // map rather than an error. Other exception types still propagate.
                FacetFilterValue.METAFIELD_CUSTOMIZATION -> {
                    try {
                        val filterKey = integration?.collectionFilter?.key
                            ?: throw AsyncException.NullDataException("collection filter key is null")
                        val metafield = getCollectionMetafield(integration)
                            ?: throw AsyncException.NullDataException("collectionMetafield not defined but expected")
                        // The collection is fetched requesting just this one metafield, so the
                        // first custom metafield value is taken as its value.
                        val collectionMetafields = collectionsDataSource.findCollectionById(
                            RawIdHelper.toCollectionId(collection.id),
                            listOf(metafield)
                        )
                        bgFilters[filterKey] =
                            collectionMetafields.customMetafields?.values?.firstOrNull()
                                ?: throw AsyncException.NullDataException("metafield missing for collection ${collection.id}")
                    } catch (ex: AsyncException.NullDataException) {
                        logger.logError(
                            LogHelper.getTAG(this),
                            "failure building bg filter",
                            ex
                        )
                    }
                }
                else -> {}
            }
            // Prefixing once here covers the keys from every branch.
            return bgFilters.toBgFilter()
        }

        /**
         * Builds the plain filter map from the integration's other collection filters; all the
         * work happens in SearchSpringHelper.
         */
        fun getFilter(integration: SearchSpringIntegration?): Map<String, String> {
            return SearchSpringHelper.buildCustomFiltersMap(integration?.collectionOtherFilters)
        }

        /**
         * Synchronous variant that handles only the handle-based filter, since it has no data
         * source. ID, name and metafield settings give an empty map here.
         */
        fun getBgFilter(
            collectionHandle: String,
            integration: SearchSpringIntegration?
        ): Map<String, String> {
            val collectionFilter = integration?.collectionFilter
            return if (collectionFilter?.value == FacetFilterValue.COLLECTION_HANDLE) {
                mapOf("bgfilter.${collectionFilter.key}" to collectionHandle)
            } else {
                mapOf()
            }
        }

        /**
         * Public inside the companion, so callers can prefix their own maps. The fixed prefix
         * keeps distinct keys distinct.
         */
        fun Map<String, String>.toBgFilter(): Map<String, String> {
            return mapKeys { "bgfilter.${it.key}" }
        }

        /**
         * Both key and namespace are passed to safeLet to build the customization metafield.
         * buildBgFilters treats a null result as a failure.
         */
        fun getCollectionMetafield(integration: SearchSpringIntegration?): Metafield? {
            val metafieldKey = integration?.collectionMetafield?.key
            val metafieldNameSpace = integration?.collectionMetafield?.namespace

            return safeLet(metafieldKey, metafieldNameSpace) { key, namespace ->
                Metafield.CustomizationMetafield(namespace, key)
            }
        }

        /**
         * Value sent as the redirectResponse query parameter of [searchProducts].
         */
        enum class RedirectResponseType {
            DIRECT,
            MINIMAL,
            FULL
        }
    }

    /**
     * Autocomplete call. limit is sent as resultsPerPage, and a null searchTerm is left out of the
     * query by Retrofit.
     */
    @GET("api/search/autocomplete.json")
    suspend fun getPopularProducts(
        @Query("q") searchTerm: String?,
        @Query("resultsPerPage") limit: Int,
        @Query("siteId") siteId: String = SearchSpringHelper.siteId,
        @Query("resultsFormat") resultsFormat: String? = RESULTS_FORMAT
    ): SearchSpringProductsResponse

    @GET("api/search/search.json")
    suspend fun searchProducts(
        @Query("page") page: Int? = null,
        @Query("siteId") siteId: String = SearchSpringHelper.siteId,
        @Query("resultsPerPage") limit: Int = 16,
        @Query("q") searchTerm: String? = null,
        @Query("resultsFormat") resultsFormat: String? = RESULTS_FORMAT,
        @QueryMap filter: Map<String, String> = mapOf(),
        @QueryMap bgFilter: Map<String, String> = mapOf(),
        @QueryMap sort: Map<String, String> = mapOf(),
        @QueryMap facets: RetrofitQueryMapMultiValues = RetrofitQueryMapMultiValues(mapOf()),
        @Query("redirectResponse") redirectResponse: RedirectResponseType? = RedirectResponseType.FULL
    ): SearchSpringProductsResponse

    /**
     * Here limit is a String and is sent as suggestionCount rather than resultsPerPage.
     */
    @GET("api/suggest/query")
    suspend fun getPopularSearchTerms(
        @Query("q") searchTerm: String?,
        @Query("suggestionCount") limit: String,
        @Query("siteId") siteId: String = SearchSpringHelper.siteId,
    ): SearchSpringPopularResponse

    /**
     * Takes no search term. Only the limit and siteId are sent.
     */
    @GET("api/suggest/trending")
    suspend fun getTrendingSearches(
        @Query("limit") limit: String,
        @Query("siteId") siteId: String = SearchSpringHelper.siteId,
    ): SearchSpringTrendingResponse
}

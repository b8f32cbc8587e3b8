/*
 * Builds search requests for the Beyond search service from the app's filter and sort state, and
 * turns its responses back into filter and related-category models. Both request builders first
 * group the selected FilterCategory list by facet type through mapFilterCategories. They then read
 * ranges, restrictions, attributes and rating from that map, and add a user built from the default
 * locale and selected currency plus a client built from fixed constants. On the way back,
 * toFilterCategories stores each facet type's name in field and its group id in id, which are the
 * two values the builders key on.
 */
package co.belvirex.app.search.modules.search.beyond

import android.net.Uri
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.beyond.models.BeyondFacetType
import co.belvirex.multiplatform.services.beyond.models.BeyondSortType
import co.belvirex.multiplatform.services.beyond.models.Client
import co.belvirex.multiplatform.services.beyond.models.ClientProfileOverrides
import co.belvirex.multiplatform.services.beyond.models.IdRange
import co.belvirex.multiplatform.services.beyond.models.IdValue
import co.belvirex.multiplatform.services.beyond.models.ProductCount
import co.belvirex.multiplatform.services.beyond.models.ProductSearchQuery
import co.belvirex.multiplatform.services.beyond.models.Query
import co.belvirex.multiplatform.services.beyond.models.RequestDataType
import co.belvirex.multiplatform.services.beyond.models.SearchParameters
import co.belvirex.multiplatform.services.beyond.models.SearchRequest
import co.belvirex.multiplatform.services.beyond.models.SearchResponse
import co.belvirex.multiplatform.services.beyond.models.SponsoredShowcaseProductCount
import co.belvirex.multiplatform.services.beyond.models.User
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.isNotNull
import java.util.Locale
import javax.inject.Inject

/**
 * Holds no state apart from the injected currency repository, which is read again on each request
 * build.
 */
class BeyondSearchHelper @Inject constructor(
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface,
) : BeyondSearchHelperInterface {

    override fun createSearchRequest(
        filterQuerySearch: FilterQuery.Search,
        rowsPerPage: Int,
        page: Int,
        responses: List<RequestDataType>
    ): SearchRequest {

        // Grouped once and reused by every facet lookup below; categories whose field matches no
        // facet type are dropped at this point.
        val categoryMap = mapFilterCategories(filterQuerySearch.filterCategories)
        // Sort falls back to best-matched when the sort option is not a BeyondSortOption or has no
        // sort type. The page size only sets numberOfProducts; required products are zero and the
        // sponsored showcase is fixed at one product with zero budget.
        val searchRequest = SearchRequest(
            user = getUser(),
            client = getClient(),
            requestDataTypes = responses.map { it.label },
            clientProfileOverrides = ClientProfileOverrides(
                productCount = ProductCount(
                    numberOfProducts = rowsPerPage,
                    numberOfRequiredProducts = 0
                ),
                sponsoredShowcaseProductCount = SponsoredShowcaseProductCount(
                    numberOfProducts = 1,
                    maxBudgetPerShowcase = 0
                )
            ),
            false,
            query = Query(
                ProductSearchQuery(
                    idRanges = getIdRanges(categoryMap),
                    restrictions = getIdValues(categoryMap, BeyondFacetType.Restriction),
                    attributes = getIdValues(categoryMap, BeyondFacetType.Attribute),
                    searchParams = SearchParameters(
                        searchTerm = filterQuerySearch.query,
                        pageNumber = page,
                        perceivedQualityRatingMin = getRating(categoryMap),
                        sortOrderCode = (filterQuerySearch.sortOption as? BeyondSortOption)
                            ?.sortType?.key ?: BeyondSortType.BestMatched.key,
                        requestPersonalisedResults = false
                    ),
                    taxonomies = emptyList()
                )
            )
        )
        return searchRequest
    }

    /**
     * Differs from createSearchRequest only in the query: there is no search term or rating,
     * results are limited to the one taxonomy id, and the default sort is best-selling instead of
     * best-matched.
     */
    override fun createCollectionSearchRequest(
        taxonomyId: String,
        sortOption: BaseSortOption?,
        filters: List<FilterCategory>,
        rowsPerPage: Int,
        page: Int,
        responses: List<RequestDataType>
    ): SearchRequest {

        val categoryMap = mapFilterCategories(filters)
        val searchRequest = SearchRequest(
            user = getUser(),
            client = getClient(),
            requestDataTypes = responses.map { it.label },
            clientProfileOverrides = ClientProfileOverrides(
                productCount = ProductCount(
                    numberOfProducts = rowsPerPage,
                    numberOfRequiredProducts = 0
                ),
                sponsoredShowcaseProductCount = SponsoredShowcaseProductCount(
                    numberOfProducts = 1,
                    maxBudgetPerShowcase = 0
                )
            ),
            false,
            query = Query(
                ProductSearchQuery(
                    idRanges = getIdRanges(categoryMap),
                    restrictions = getIdValues(categoryMap, BeyondFacetType.Restriction),
                    attributes = getIdValues(categoryMap, BeyondFacetType.Attribute),
                    searchParams = SearchParameters(
                        searchTerm = null,
                        pageNumber = page,
                        perceivedQualityRatingMin = null,
                        sortOrderCode = (sortOption as? BeyondSortOption)?.sortType?.key
                            ?: BeyondSortType.BestSelling.key,
                        requestPersonalisedResults = false
                    ),
                    taxonomies = listOf(taxonomyId)
                )
            )
        )
        return searchRequest
    }

    /**
     * A null response or null facet list gives an empty list, and facets whose beyondFacetType is
     * null are skipped. Attribute values carry their attributeId as tag, while every other facet
     * type carries the display name, and getIdValues later sends these tags back as the selected
     * values.
     */
    override fun toFilterCategories(searchResponse: SearchResponse?): List<FilterCategory> {
        return searchResponse?.facets?.mapNotNull {
            val facetType = it.beyondFacetType ?: return@mapNotNull null
            FilterCategory(
                displayName = it.displayName,
                field = facetType.name,
                id = it.attributeGroupId,
                isMultiSelect = it.isMultiSelect,
                filters = it.values.map { value ->
                    Filter(
                        displayName = value.displayName,
                        null,
                        tag = if (facetType == BeyondFacetType.Attribute) {
                            value.attributeId
                        } else {
                            value.displayName
                        },
                        totalCount = value.count,
                        min = value.min,
                        max = value.max
                    )
                }
            )
        } ?: emptyList()
    }

    /**
     * Each category uuid is the last path segment of its taxonomy facet url, so a url ending in
     * a/b/123 gives 123, and a url with no path gives a null uuid.
     */
    override fun toRelatedCategories(searchResponse: SearchResponse?): List<RelatedCategory> {
        return searchResponse?.taxonomyFacets?.map {
            RelatedCategory(
                null,
                title = it.displayName,
                uuid = Uri.parse(it.url).lastPathSegment
            )
        } ?: emptyList()
    }

    /**
     * Country and language come from the default locale at call time, so a locale change shows up
     * on the next request.
     */
    private fun getUser(): User {
        val locale = Locale.getDefault()

        val beyondUser = User(
            country = locale.country,
            userSeed = USER_SEED,
            currencyCode = multiCurrencyRepository.getCurrentSelectedCurrency(),
            language = locale.language
        )
        return beyondUser
    }

    private fun getClient(): Client {
        val beyondClient = Client(
            clientVersion = CLIENT_VERSION,
            clientDeviceType = CLIENT_DEVICE_TYPE,
            clientId = CLIENT_ID
        )
        return beyondClient
    }

    /**
     * Groups categories by the facet type looked up from their field, then removes the group under
     * the null key, which holds every unmatched field. That removal is what lets the unchecked
     * cast to non-null keys hold. A null input gives an empty map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapFilterCategories(
        filterCategories: List<FilterCategory>?
    ): Map<BeyondFacetType, List<FilterCategory>> {
        if (filterCategories == null) return emptyMap()
        return filterCategories
            .groupBy { BeyondFacetType.names[it.field] }
            .filter { it.key.isNotNull() } as Map<BeyondFacetType, List<FilterCategory>>
    }

    /**
     * Builds one IdValue per category id for the given facet type, holding the tags of all filters
     * in the categories that share that id; categories with a null id are skipped. For example,
     * two Attribute categories with id g1 holding tags a and b give {g1: IdValue(g1, [a, b])}. An
     * absent facet type gives an empty map.
     */
    private fun getIdValues(
        categoryMap: Map<BeyondFacetType, List<FilterCategory>>,
        beyondFacetType: BeyondFacetType,
    ): Map<String, IdValue> {
        return categoryMap[beyondFacetType]
            ?.flatMap { category ->
                category.filters.mapNotNull { filter ->
                    category.id?.let { id -> id to filter }
                }
            }
            ?.groupBy({ it.first }, { it.second })
            ?.mapNotNull { entry ->
                entry.value.takeIf { it.isNotEmpty() }
                    ?.let { entry.key to IdValue(entry.key, entry.value.map(Filter::tag)) }
            }
            ?.toMap()
            ?: emptyMap()
    }

    /**
     * Only the first filter of each range id is used, and the id is dropped unless that filter has
     * both min and max. For example, id price with min 10 and max 50 gives {price: IdRange(price,
     * 10, 50)}.
     */
    private fun getIdRanges(
        categoryMap: Map<BeyondFacetType, List<FilterCategory>>,
    ): Map<String, IdRange> {
        return categoryMap[BeyondFacetType.Range]
            ?.flatMap { category ->
                category.filters.mapNotNull { filter ->
                    category.id?.let { id -> id to filter }
                }
            }
            ?.groupBy({ it.first }, { it.second })
            ?.mapNotNull { entry ->
                val filter = entry.value.firstOrNull()
                safeLet(filter?.min, filter?.max) { min: String, max: String ->
                    entry.key to IdRange(entry.key, min, max)
                }
            }
            ?.toMap()
            ?: emptyMap()
    }

    /**
     * Reads the min of the first filter in the first Rating category. A min that isn't a whole
     * number, such as 4.5, gives null instead of a rating.
     */
    private fun getRating(
        categoryMap: Map<BeyondFacetType, List<FilterCategory>>
    ): Int? {
        return categoryMap[BeyondFacetType.Rating]
            ?.first()
            ?.filters
            ?.firstOrNull()
            ?.let { it
                .min
                ?.let { min -> min.toInt() }
            }
    }

    // Returns null instead of throwing when the text isn't a number
    private fun String.toInt(): Int? {
        // As a member extension, this takes precedence over the standard library's String.toInt
        // inside this class, so getRating gets the nullable result.
        return try {
            Integer.parseInt(this)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Sent unchanged with every request through getUser and getClient.
     */
    companion object {
        const val CLIENT_VERSION = "1.0.0"
        const val CLIENT_DEVICE_TYPE = "android"
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val USER_SEED = "4902840096824834651"
    }
}

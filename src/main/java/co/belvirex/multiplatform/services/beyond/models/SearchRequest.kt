package co.belvirex.multiplatform.services.beyond.models

/**
 * Body of a Beyond search call (POST to the integration's search endpoint, sent as JSON with these field names).
 */
data class SearchRequest(
    val user: User,
    val client: Client,
    val requestDataTypes: List<String>,
    val clientProfileOverrides: ClientProfileOverrides,
    /** Asks the server to add its scoring explanation to the answer; the app always sends false. */
    val debug: Boolean,
    val query: Query
)

data class User(
    val country: String?,
    val userSeed: String,
    val currencyCode: String?,
    val language: String?
)

data class Client(
    val clientVersion: String,
    val clientDeviceType: String,
    val clientId: String
)

data class ClientProfileOverrides(
    val productCount: ProductCount,
    val sponsoredShowcaseProductCount: SponsoredShowcaseProductCount
)

data class ProductCount(
    val numberOfProducts: Int,
    val numberOfRequiredProducts: Int
)

data class SponsoredShowcaseProductCount(
    val numberOfProducts: Int,
    val maxBudgetPerShowcase: Int
)

data class Query(
    val productSearchQuery: ProductSearchQuery
)

data class ProductSearchQuery(
    /** Range facets (e.g. price), keyed by their attribute group id. */
    val idRanges: Map<String, IdRange>,
    /** Restriction facets, keyed by their attribute group id. */
    val restrictions: Map<String, IdValue>,
    /** Attribute facets, keyed by their attribute group id. */
    val attributes: Map<String, IdValue>,
    val searchParams: SearchParameters,
    /** Taxonomy (collection) ids the search is limited to; empty for a text search. */
    val taxonomies: List<String>
)

data class IdRange(
    val id: String,
    val min: String,
    val max: String
)

data class IdValue(
    val id: String,
    val values: List<String?>
)

data class SearchParameters(
    val searchTerm: String?,
    val pageNumber: Int,
    val perceivedQualityRatingMin: Int?,
    val sortOrderCode: String,
    val requestPersonalisedResults: Boolean
)

package co.belvirex.multiplatform.services.nosto.models

/** The `search` field of a Nosto search answer. */
data class NostoSearchResult(
    val query: String? = null,
    val products: NostoProducts? = null,
    val keywords: NostoKeywords? = null
)

/** Product hits of one page: [size] hits from offset [from] of [total]. */
data class NostoProducts(
    val hits: List<NostoProductHit>? = null,
    val total: Int? = null,
    val size: Int? = null,
    val from: Int? = null,
    val facets: List<NostoFacet>? = null
)

data class NostoProductHit(
    val productId: String? = null,
    val name: String? = null
)

/** A facet (a GraphQL union); only term facets carry values, in [onSearchTermsFacet]. */
data class NostoFacet(
    val __typename: String,
    val onSearchTermsFacet: OnSearchTermsFacet?
) {
    companion object {
        const val SEARCH_TERMS_FACET = "SearchTermsFacet"
    }
}

data class OnSearchTermsFacet(
    val id: String?,
    val field: String?,
    val name: String?,
    val data: List<NostoFacetValue>?
)

data class NostoFacetValue(
    val value: String,
    val count: Int,
    val selected: Boolean
)

data class NostoKeywords(
    val hits: List<NostoKeywordHit>? = null,
    val total: Int? = null,
    val size: Int? = null
)

data class NostoKeywordHit(
    val keyword: String
)

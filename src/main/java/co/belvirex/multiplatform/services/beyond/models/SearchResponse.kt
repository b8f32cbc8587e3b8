package co.belvirex.multiplatform.services.beyond.models

/** Answer of a Beyond search (JSON). */
data class SearchResponse(
    val products: List<ProductResult>? = null,
    val resultCount: Int? = null,
    val facets: List<Facet>? = null,
    val taxonomyFacets: List<TaxonomyFacet>? = null
)

/** A product hit; [id] is the store's product id. */
data class ProductResult(
    val id: String
)

data class Facet(
    val attributeGroupId: String? = null,
    val displayName: String = "",
    /** One of the [BeyondFacetType] names. */
    val type: String? = null,
    val isMultiSelect: Boolean = false,
    val values: List<FacetValue> = emptyList()
) {
    val beyondFacetType: BeyondFacetType?
        get() = BeyondFacetType.names[type]
}

data class FacetValue(
    val displayName: String = "",
    val attributeId: String? = null,
    val count: Int? = null,
    val min: String? = null,
    val max: String? = null
)

/** A category (taxonomy) the hits belong to; the last path segment of [url] is its id. */
data class TaxonomyFacet(
    val displayName: String = "",
    val url: String? = null,
    val count: Int? = null
)

/** A keyword suggestion for a typed term. */
data class Suggestion(
    val keyword: String
)

data class SuggestionsResponse(
    val suggestions: List<Suggestion>? = null
)

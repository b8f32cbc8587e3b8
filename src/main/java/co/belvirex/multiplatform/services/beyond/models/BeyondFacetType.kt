package co.belvirex.multiplatform.services.beyond.models

/**
 * Kinds of facets a Beyond search returns (the facet's `type` in the answer). The app keeps the name of the kind as the
 * `field` of its filter categories and reads it back through [names].
 */
enum class BeyondFacetType {
    Restriction,
    Attribute,
    Range,
    Rating;

    companion object {
        val names: Map<String?, BeyondFacetType> = entries.associateBy { it.name }
    }
}

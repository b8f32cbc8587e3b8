package co.belvirex.multiplatform.services.beyond.models

/** The parts of an answer a Beyond search asks for; [label] is the value sent in `requestDataTypes`. */
enum class RequestDataType(val label: String) {
    Products("products"),
    TaxonomyFacets("taxonomyFacets"),
    Facets("facets")
}

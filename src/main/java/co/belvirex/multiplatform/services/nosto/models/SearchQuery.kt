/*
 * Describes the full-text search operation that NostoService.search sends, with its Data target.
 * It also defines FACET_FRAGMENT, which this document and the collection document both append.
 */
package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts

/** A full-text product search, with the facets of its hits. */
class SearchQuery(
    val accountId: String,
    val query: String?,
    val products: InputSearchProducts?,
    val skipDecoration: Boolean
) : NostoOperation<SearchQuery.Data> {

    data class Data(val search: NostoSearchResult?)

    override val name: String get() = OPERATION_NAME
    override val document: String get() = OPERATION_DOCUMENT
    override val dataClass: Class<Data> get() = Data::class.java

    /**
     * query and products may be null and are then sent as JSON null; skipDecoration is always
     * present because the document declares it Boolean!.
     */
    override fun variables(): Map<String, Any?> = mapOf(
        "accountId" to accountId,
        "query" to query,
        "products" to products?.toVariables(),
        "skipDecoration" to skipDecoration
    )

    companion object {
        const val OPERATION_NAME = "Search"
        val OPERATION_DOCUMENT = """
            query Search(${'$'}accountId: String, ${'$'}query: String, ${'$'}products: InputSearchProducts, ${'$'}skipDecoration: Boolean!) {
              search(accountId: ${'$'}accountId, query: ${'$'}query, products: ${'$'}products) {
                query
                products {
                  hits { productId name @skip(if: ${'$'}skipDecoration) }
                  total
                  size
                  from
                  facets { ...Facet }
                }
              }
            }
        """.trimIndent() + "\n" + FACET_FRAGMENT
    }
}

/**
 * Selects __typename for every facet, which facetDeserializer needs to tell term facets apart; id,
 * field, name and data are requested only for SearchTermsFacet.
 */
internal val FACET_FRAGMENT = """
    fragment Facet on SearchFacet {
      __typename
      ... on SearchTermsFacet { id field name data { value count selected } }
    }
""".trimIndent()

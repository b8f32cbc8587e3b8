/*
 * Describes the autocomplete operation that NostoService.searchAutocomplete sends, asking for
 * product hits and keyword suggestions in one search call. The answer's data is read into Data,
 * whose search holds both lists.
 */
package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchKeywords
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts

/** Search-as-you-type: product hits and keyword suggestions for a (possibly empty) term. */
class SearchAutoCompleteQuery(
    val accountId: String,
    val query: String?,
    val products: InputSearchProducts?,
    val keywords: InputSearchKeywords?
) : NostoOperation<SearchAutoCompleteQuery.Data> {

    data class Data(val search: NostoSearchResult?)

    override val name: String get() = OPERATION_NAME
    override val document: String get() = OPERATION_DOCUMENT
    override val dataClass: Class<Data> get() = Data::class.java

    /**
     * Unset inputs stay in the map as null and reach the server as JSON null through the service's
     * null-serializing Gson.
     */
    override fun variables(): Map<String, Any?> = mapOf(
        "accountId" to accountId,
        "query" to query,
        "products" to products?.toVariables(),
        "keywords" to keywords?.toVariables()
    )

    companion object {
        const val OPERATION_NAME = "SearchAutoComplete"
        // Unlike Search and Collection, this document has no facets, no fragment and no
        // skipDecoration, so hit names are always requested.
        val OPERATION_DOCUMENT = """
            query SearchAutoComplete(${'$'}accountId: String, ${'$'}query: String, ${'$'}products: InputSearchProducts, ${'$'}keywords: InputSearchKeywords) {
              search(accountId: ${'$'}accountId, query: ${'$'}query, products: ${'$'}products, keywords: ${'$'}keywords) {
                query
                products {
                  hits { productId name }
                  total
                  size
                }
                keywords {
                  hits { keyword }
                  total
                  size
                }
              }
            }
        """.trimIndent()
    }
}

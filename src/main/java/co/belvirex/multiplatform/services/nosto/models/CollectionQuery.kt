/*
 * Describes the category-page operation that NostoService.collection sends: its name, document and
 * variables go into the request body, and the answer's data is read into Data. The category is
 * carried inside products.
 */
package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts

/** The products of a category (collection) page, with their facets; the category is `products.categoryId`. */
class CollectionQuery(
    val accountId: String,
    val products: InputSearchProducts,
    val skipDecoration: Boolean
) : NostoOperation<CollectionQuery.Data> {

    data class Data(val search: NostoSearchResult?)

    override val name: String get() = OPERATION_NAME
    override val document: String get() = OPERATION_DOCUMENT
    override val dataClass: Class<Data> get() = Data::class.java

    override fun variables(): Map<String, Any?> = mapOf(
        "accountId" to accountId,
        "products" to products.toVariables(),
        "skipDecoration" to skipDecoration
    )

    companion object {
        const val OPERATION_NAME = "Collection"
        // The Facet fragment must travel in the same document as the ...Facet spread, so
        // FACET_FRAGMENT is appended after a newline.
        val OPERATION_DOCUMENT = """
            query Collection(${'$'}accountId: String, ${'$'}products: InputSearchProducts, ${'$'}skipDecoration: Boolean!) {
              search(accountId: ${'$'}accountId, products: ${'$'}products) {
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

/*
 * Groups recommended products, search strings and collections; every list defaults to empty when
 * not passed.
 */
package co.belvirex.app.search.models

import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront

data class Recommendations(
    val products: List<Storefront.Product> = listOf(),
    val searches: List<String> = listOf(),
    val collections: List<BelvirexCollection> = listOf()
)

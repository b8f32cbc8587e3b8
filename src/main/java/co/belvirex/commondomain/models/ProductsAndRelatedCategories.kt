package co.belvirex.commondomain.models

import com.shopify.buy3.Storefront

/**
 * A page of products with the categories related to the search or collection, and, for a search, the url the
 * search provider redirects the query to. The related categories may be given as [relatedCategories] or
 * [categories]; no products (null) is an empty page.
 */
class ProductsAndRelatedCategories(
    products: List<Storefront.Product>? = emptyList(),
    relatedCategories: List<RelatedCategory>? = null,
    val redirect: String? = null,
    categories: List<RelatedCategory>? = null
) {
    val products: List<Storefront.Product> = products.orEmpty()

    val relatedCategories: List<RelatedCategory> = relatedCategories ?: categories.orEmpty()

    val categories: List<RelatedCategory>
        get() = relatedCategories

    override fun equals(other: Any?): Boolean =
        other is ProductsAndRelatedCategories && other.products == products &&
            other.relatedCategories == relatedCategories && other.redirect == redirect

    override fun hashCode(): Int = listOf(products, relatedCategories, redirect).hashCode()

    override fun toString(): String =
        "ProductsAndRelatedCategories(products=${products.size}, relatedCategories=$relatedCategories, redirect=$redirect)"
}

/*
 * Builds a Shopify Storefront query that asks search for the product filters available for a text.
 * fetchSearchFilters wraps searchFilterFragment in a query root. That fragment sets the search
 * arguments and selects productFilters, and each filter's fields come from fragmentForFilter.
 */
package co.belvirex.app.search.utils.datasources.filter.shopify

import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.FilterQuery
import com.shopify.buy3.Storefront.ProductFilter
import com.shopify.buy3.Storefront.SearchUnavailableProductsType

import kotlinx.collections.immutable.ImmutableList

/**
 * Custom search queries for fetching search filters.
 */
internal object SearchQueries {
    fun fetchSearchFilters(
        text: String,
        preselectedFilters: ImmutableList<ProductFilter>?,
        displaySoldOutOnSearchPLP: Boolean,
    ) = Storefront.query {
        searchFilterFragment(it, text, preselectedFilters, displaySoldOutOnSearchPLP)
    }
}

/**
 * The preselected filters pass through as product filters, the sold-out flag becomes SHOW or HIDE
 * for unavailable products, and only the first 100 results are requested.
 */
private fun searchFilterFragment(
    queryRoot: Storefront.QueryRootQuery,
    text: String,
    preselectedFilters: ImmutableList<ProductFilter>?,
    displaySoldOutOnSearchPLP: Boolean
) = queryRoot.search(
    text,
    { arguments ->
        arguments
            .productFilters(preselectedFilters)
            .unavailableProducts(
                if (displaySoldOutOnSearchPLP) SearchUnavailableProductsType.SHOW
                else SearchUnavailableProductsType.HIDE
            ).first(100)
    }
) { query ->
    query.productFilters {
        fragmentForFilter(it)
    }
}

/**
 * Selects each filter's id, label and type, and for each of its values the id, label, count and
 * input.
 */
private fun fragmentForFilter(filter: FilterQuery) = filter
    .id()
    .label()
    .type()
    .values { value ->
        value.id().label().count().input()
    }

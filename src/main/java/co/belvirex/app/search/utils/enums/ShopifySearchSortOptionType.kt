/*
 * Sort choices for Shopify search results, pairing a label resource with a Storefront search sort
 * key and an optional reverse flag.
 */
package co.belvirex.app.search.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R
import com.shopify.buy3.Storefront.SearchSortKeys

enum class ShopifySearchSortOptionType(
    @StringRes
    val title: Int,
    val sortKey: SearchSortKeys,
    val isReverse: Boolean = false,
) {
    RELEVANCE(R.string.global_search_screen_sort_relevance, SearchSortKeys.RELEVANCE),
    PRICE(R.string.global_price_low_to_high, SearchSortKeys.PRICE),
    /**
     * Shares the key of PRICE and differs only by isReverse.
     */
    PRICE_REVERSE(R.string.global_price_high_to_low, SearchSortKeys.PRICE, true),
}

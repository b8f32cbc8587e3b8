/*
 * Sort choices for Shopify collection product lists, each pairing a label resource with a
 * Storefront sort key and a reverse flag that defaults to false.
 */
package co.belvirex.app.search.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R
import com.shopify.buy3.Storefront.ProductCollectionSortKeys

enum class ShopifyProductSortOptionType(
    @StringRes
    val title: Int,
    val sortKey: ProductCollectionSortKeys,
    val isReverse: Boolean = false,
) {
    RECOMMENDED(R.string.global_recommended, ProductCollectionSortKeys.COLLECTION_DEFAULT),
    /**
     * Creation order reversed, so the newest products come first.
     */
    NEW(R.string.global_collection_product_sort_new_arrivals, ProductCollectionSortKeys.CREATED, true),
    BEST(R.string.global_best_selling, ProductCollectionSortKeys.BEST_SELLING),
    PRICE(R.string.global_price_low_to_high, ProductCollectionSortKeys.PRICE),
    /**
     * Uses the same key as PRICE; only isReverse flips the order to high-to-low.
     */
    PRICE_REVERSE(R.string.global_price_high_to_low, ProductCollectionSortKeys.PRICE, true),
}

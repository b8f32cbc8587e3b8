/*
 * Pairs a viewed product and its variant id with an optional stored compare-at price.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import co.belvirex.app.utils.pokos.PriceCompareAt
import co.belvirex.app.utils.pokos.ProductWithVariantId

data class RecentlyViewedProduct(
    val productWithVariantId: ProductWithVariantId,
    val priceCompareAt: PriceCompareAt?
)

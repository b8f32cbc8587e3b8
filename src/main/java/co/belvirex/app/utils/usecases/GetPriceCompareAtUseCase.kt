package co.belvirex.app.utils.usecases

import co.belvirex.app.utils.pokos.PriceCompareAt
import com.shopify.buy3.Storefront

/** The compare-at price to show for a variant: its compare-at price when it is higher than its price. */
class GetPriceCompareAtUseCase {

    operator fun invoke(variant: Storefront.ProductVariant?): PriceCompareAt? {
        val price = variant?.price?.amount?.toDoubleOrNull() ?: return null
        val compareAt = variant.compareAtPrice?.amount?.toDoubleOrNull() ?: return null
        return if (compareAt > price) PriceCompareAt(price = compareAt, prefix = null) else null
    }
}

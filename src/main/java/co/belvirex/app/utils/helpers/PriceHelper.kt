package co.belvirex.app.utils.helpers

import co.belvirex.app.utils.pokos.ItemPrice
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/** The price of a product or of one of its variants, with the compare-at price when it is on sale. */
object PriceHelper {

    /**
     * The price of [variant], or of [product] when no variant is chosen (its lowest price, and the
     * highest compare-at price of its variants).
     */
    fun getItemPrice(variant: Storefront.ProductVariant?, product: Storefront.Product): ItemPrice {
        if (variant != null) {
            val price = variant.price
            val current = price?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val compareAt = variant.compareAtPrice?.amount?.toBigDecimalOrNull()?.takeIf { it > current }
            return ItemPrice(current, compareAt, (price ?: variant.compareAtPrice)?.currencyCode?.toString())
        }
        val min = product.priceRange?.minVariantPrice
        val current = min?.amount?.toBigDecimalOrNull()
            ?: product.variants?.edges.orEmpty().mapNotNull { it.node?.price?.amount?.toBigDecimalOrNull() }.minOrNull()
            ?: BigDecimal.ZERO
        val compareAt = (
            product.compareAtPriceRange?.maxVariantPrice?.amount?.toBigDecimalOrNull()
                ?: product.variants?.edges.orEmpty().mapNotNull { it.node?.compareAtPrice?.amount?.toBigDecimalOrNull() }.maxOrNull()
            )?.takeIf { it > current }
        return ItemPrice(current, compareAt, min?.currencyCode?.toString())
    }
}

package co.belvirex.app.utils.usecases

import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront

/**
 * The variant a product card shows: in a collection that asks for it, the cheapest available
 * variant; for plus-size lists, the first available plus-size variant; otherwise the first available
 * variant (the first variant when none is available).
 */
class GetDynamicProductSettingsVariantUseCase {

    operator fun invoke(
        product: Storefront.Product,
        collection: BelvirexCollection?,
        filterPlusSizeVariants: Boolean
    ): Storefront.ProductVariant? {
        val variants = product.variants?.edges.orEmpty().mapNotNull { it.node }
        if (variants.isEmpty()) return null
        val available = variants.filter { it.availableForSale == true }.ifEmpty { variants }

        if (collection?.lowestCostVariantMetafield == true) {
            available.minByOrNull { it.price?.amount?.toBigDecimalOrNull() ?: Double.MAX_VALUE.toBigDecimal() }
                ?.let { return it }
        }
        if (filterPlusSizeVariants || collection?.isPlusSize == true) {
            available.firstOrNull { it.isPlusSize() }?.let { return it }
        }
        return available.first()
    }

    private fun Storefront.ProductVariant.isPlusSize(): Boolean =
        title.orEmpty().contains(PLUS, ignoreCase = true) ||
            selectedOptions.orEmpty().any { it.value.orEmpty().contains(PLUS, ignoreCase = true) }

    private companion object {
        const val PLUS = "plus"
    }
}

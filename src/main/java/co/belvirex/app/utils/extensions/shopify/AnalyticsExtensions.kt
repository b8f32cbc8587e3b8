/*
 * Turns Storefront products and variants into the analytics models, identifying them by raw ids.
 * The product's prices, variant id and SKU all come from the same shown variant, so they describe
 * one purchasable item.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.analyticsmodels.VariantAnalyticsModel
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

/** What analytics records about the product (raw ids, the shown variant's price). */
fun Storefront.Product.toProductAnalyticsModel(): ProductAnalyticsModel {
    // The first variant for sale, else the first; getPrice and getCompareAtPrice read the same
    // one.
    val variant = shownVariant
    // A compare-at price of 0 means none and is sent as null; an unknown currency code is null
    // too.
    return ProductAnalyticsModel(
        id = RawIdHelper.rawId(this),
        title = formattedTitle,
        vendor = vendor,
        productType = productType,
        price = getPrice(),
        compareAtPrice = getCompareAtPrice().takeIf { it > 0.0 },
        currency = currencyCode,
        variantId = variant?.let { RawIdHelper.rawId(it) },
        sku = variant?.sku,
        imageUrl = getImagesUrls().firstOrNull(),
        url = getShopUrl()
    )
}

/** What analytics records about a variant (raw id, its price and availability). */
fun Storefront.ProductVariant.toVariantAnalyticsModel(): VariantAnalyticsModel = VariantAnalyticsModel(
    id = RawIdHelper.rawId(this),
    title = title,
    sku = sku,
    price = price?.amount?.toDoubleOrNull(),
    compareAtPrice = compareAtPriceAmount().takeIf { it > 0.0 },
    currency = price?.currencyCode?.takeIf { it != Storefront.CurrencyCode.UNKNOWN_VALUE }?.toString(),
    isAvailable = isAvailableForSale
)

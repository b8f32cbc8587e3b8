package co.belvirex.app.utils.pokos

import com.shopify.buy3.Storefront

/** A product together with the raw id of the variant of it that is meant (e.g. the one favorited or viewed). */
data class ProductWithVariantId(
    val product: Storefront.Product,
    val variantId: String
)

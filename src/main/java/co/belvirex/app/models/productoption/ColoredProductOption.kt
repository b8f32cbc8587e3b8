package co.belvirex.app.models.productoption

import com.shopify.buy3.Storefront

/**
 * The colors of a product sold as separate products (one Shopify product per color): each value is another
 * product, shown with its image.
 */
class ColoredProductOption(
    name: String,
    override val values: List<ColoredProductOptionValue>
) : ProductOption(name, values)

/** A color of a [ColoredProductOption]: the [product] of that color and the image to show for it. */
class ColoredProductOptionValue(
    name: String,
    val product: Storefront.Product,
    val imageUrl: String?
) : ProductOptionValue(name)

package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

/** Whether the variant can be bought (in stock, or sold while out of stock); false when unknown. */
val Storefront.ProductVariant.isAvailableForSale: Boolean
    @JvmName("variantIsAvailableForSale")
    get() = availableForSale == true

fun Storefront.ProductVariant.isAvailableForSale(): Boolean = isAvailableForSale

/** The variant's options ("Size" = "M", ...) when it can be bought; none when it is sold out. */
fun Storefront.ProductVariant.getAvailableSelectedOptions(): List<Storefront.SelectedOption> =
    if (isAvailableForSale) selectedOptions.orEmpty().filterNotNull() else emptyList()

/** The variant's price as a number; 0 when unknown. */
fun Storefront.ProductVariant.priceAmount(): Double = price?.amount?.toDoubleOrNull() ?: 0.0

/** The variant's compare-at price as a number; 0 when it has none. */
fun Storefront.ProductVariant.compareAtPriceAmount(): Double = compareAtPrice?.amount?.toDoubleOrNull() ?: 0.0

/** Whether the variant is a plus size: a size value such as "1X", "2X", "14W" or one naming "plus". */
fun Storefront.ProductVariant.isPlusSize(): Boolean = selectedOptions.orEmpty().filterNotNull().any { option ->
    option.name.orEmpty().contains("size", ignoreCase = true) && PLUS_SIZE_VALUE.matches(option.value.orEmpty().trim())
}

private val PLUS_SIZE_VALUE = Regex("(?i)\\d+X|\\d{1,2}W|.*\\bplus\\b.*")

package co.belvirex.commondomain.pokos

/** How a product card shows its price: the price alone, or with the compare-at price struck through. */
enum class ProductPriceFormat {
    PRICE_ONLY,
    PRICE_WITH_COMPARE_AT
}

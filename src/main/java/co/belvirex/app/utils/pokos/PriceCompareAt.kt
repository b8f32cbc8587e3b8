package co.belvirex.app.utils.pokos

/** A compare-at price to show next to a product's price, with the text shown before it (e.g. "MSRP"). */
data class PriceCompareAt(
    val price: Double?,
    val prefix: String?
)

package co.belvirex.app.productdetails.models.productoptions

import co.belvirex.app.models.productoption.ProductOption

/**
 * The sister products of a product (plus / misses / petite) shown as one product option whose
 * values are [SisterProductOptionValue]s.
 */
class SisterProductOption(
    optionName: String,
    optionValues: List<SisterProductOptionValue>
) : ProductOption(optionName, optionValues)

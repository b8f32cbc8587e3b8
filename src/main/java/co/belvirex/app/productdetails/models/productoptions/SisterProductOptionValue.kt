/*
 * Option value that also records whether it is designated and an optional product handle.
 */
package co.belvirex.app.productdetails.models.productoptions

import co.belvirex.app.models.productoption.ProductOptionValue

class SisterProductOptionValue(
    name: String,
    var isDesignated: Boolean,
    val productHandle: String?
) : ProductOptionValue(name)

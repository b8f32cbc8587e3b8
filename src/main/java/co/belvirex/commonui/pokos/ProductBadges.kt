package co.belvirex.commonui.pokos

import co.belvirex.multiplatform.models.productbadges.ProductBadge

/**
 * The badges of one product for one page, by where they show: over the top or bottom of its image, or below it.
 */
data class ProductBadges(
    val top: ProductBadge? = null,
    val bottom: ProductBadge? = null,
    val below: ProductBadge? = null
)

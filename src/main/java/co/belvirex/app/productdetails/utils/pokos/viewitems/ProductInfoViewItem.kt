/*
 * Holds the product header block (title, prices, discount flag, review summary, vendor logo and
 * badge) under the PRODUCT_INFO view type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.models.vendor.VendorLogo
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.multiplatform.models.productbadges.ProductBadge

/**
 * averageRating, vendorLogo and productBadge can be null, and that is independent of the
 * showReviews and showVendorLogo flags.
 */
data class ProductInfoViewItem(
    override val id: String,
    val productTitle: String,
    val price: String,
    val hasDiscount: Boolean,
    val compareAtPrice: String,
    val showReviews: Boolean,
    val averageRating: Float?,
    val numberOfReviews: Int,
    val vendorLogo: VendorLogo?,
    val showVendorLogo: Boolean,
    val productBadge: ProductBadge?
) : PDPBlockViewItem(id, PDPViewType.PRODUCT_INFO.value)

/*
 * Holds one image banner block for the product page and passes its id and the IMAGE_BANNER view
 * type value up to PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetailsmodels.models.blocks.ImageBannerDestination

data class ImageBannerViewItem(
    override val id: String,
    val source: String,
    val destination: ImageBannerDestination,
    val destinationSource: String?,
    val ratioMultiplier: Float,
    val productTitle: String
) : PDPBlockViewItem(id, type = PDPViewType.IMAGE_BANNER.value)

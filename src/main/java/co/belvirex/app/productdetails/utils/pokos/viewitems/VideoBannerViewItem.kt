/*
 * Carries the video and thumbnail sources, a ratio multiplier and the product title for one block,
 * passing its id and the VIDEO_BANNER type value up to PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType

data class VideoBannerViewItem(
    override val id: String,
    val source: String,
    val thumbnailSource: String,
    val ratioMultiplier: Float,
    val productTitle: String,
) : PDPBlockViewItem(
    id = id,
    type = PDPViewType.VIDEO_BANNER.value,
)

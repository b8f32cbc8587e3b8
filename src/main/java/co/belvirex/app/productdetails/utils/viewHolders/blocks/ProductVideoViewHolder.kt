/*
 * Shows a watch-video button whose visibility and tap both follow the current ProductVideo.
 * onItemChanged applies the theme and the item's video, and a later ProductVideoLoaded payload
 * replaces the video. Both paths go through setVideo, which hides the block when there is no
 * video.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductVideoBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductVideoViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applySecondaryTheme

/**
 * Product video block: a "watch video" button shown once the product's video is known; it plays a hosted
 * video in the app's player or a YouTube video in the YouTube player.
 */
class ProductVideoViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_product_video), PDPPayloadHandler {

    private val binding = ItemBlockProductVideoBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductVideoViewItem ?: return
        binding.videoButton.applySecondaryTheme(item.themeV2Colors)
        setVideo(item.productVideo)
    }

    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.ProductVideoLoaded) {
            setVideo(payload.productVideo)
        }
    }

    /**
     * The tap handler is set again on each call and captures the productVideo passed to that call,
     * whether it came from a bind or from a payload.
     */
    private fun setVideo(productVideo: ProductVideo?) {
        itemView.setVisible(productVideo != null)
        binding.videoButton.setSafeOnClickListener {
            // A Url plays in the app's own player, and an ExternalVideoId goes to the external
            // player by its YouTube id. Null does nothing, and that case arises only while
            // setVideo has hidden the block.
            when (productVideo) {
                is ProductVideo.Url -> listener.openNonExternalProductVideoPlayer(productVideo.url)
                is ProductVideo.ExternalVideoId -> listener.openExternalProductVideoPlayer(productVideo.youtubeId)
                null -> Unit
            }
        }
    }
}

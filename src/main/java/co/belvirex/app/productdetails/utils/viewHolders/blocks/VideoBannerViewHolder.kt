/*
 * Binds a video banner's thumbnail at the block's aspect ratio, with a spoken play-video
 * description. It sets a tap handler on each bind that asks the listener to play the item's video.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockVideoBannerBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.VideoBannerViewItem
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.Glide

/**
 * Video banner block: the video's thumbnail with the block's aspect ratio; a tap plays the video.
 */
class VideoBannerViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_video_banner) {

    private val binding = ItemBlockVideoBannerBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? VideoBannerViewItem ?: return

        with(binding) {
            imageThumbnailView.setMultiplier(item.ratioMultiplier)
            // The product title is formatted into the play-video string, so screen readers name
            // the product being played.
            imageThumbnailView.contentDescription = context.getString(R.string.pdp_play_video_a11y, item.productTitle)
            Glide.with(imageThumbnailView).load(item.thumbnailSource).into(imageThumbnailView)
            videoBannerLayout.setSafeOnClickListener {
                // A blank source makes the tap do nothing, while the thumbnail still shows.
                if (item.source.isNotBlank()) listener.openVideoPlayer(item.source)
            }
        }
    }
}

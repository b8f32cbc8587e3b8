/*
 * Binds an image banner block and, when it has a usable destination, routes a tap through
 * PDPStateListener to a web view, a collection list or a product screen, chosen by the start of
 * the destination string. onItemChanged loads the image and then sets or removes the click handler
 * on every bind, so a recycled holder never keeps the tap of an earlier banner. openDestination is
 * reached only from that handler.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockImageBannerBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.ImageBannerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetailsmodels.models.blocks.ImageBannerDestination
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide

/**
 * Image banner block: an image with the block's aspect ratio multiplier. Unless the banner is static,
 * a tap opens its destination: a collection, a product, or a web page.
 */
class ImageBannerViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_image_banner) {

    private val binding = ItemBlockImageBannerBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ImageBannerViewItem ?: return

        with(binding.imageView) {
            setMultiplier(item.ratioMultiplier)
            contentDescription = item.productTitle
            Glide.with(this).load(item.source).into(this)
        }

        // A blank destination counts as none: "  " becomes null, so the banner is not tappable
        // even when its destination type is not Static.
        val destinationSource = item.destinationSource?.takeIf { it.isNotBlank() }
        if (item.destination == ImageBannerDestination.Static || destinationSource == null) {
            // Android's setOnClickListener makes a view clickable even when given null, so the
            // next line clears clickability again.
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        } else {
            binding.root.setSafeOnClickListener { openDestination(destinationSource, item.productTitle) }
        }
    }

    private fun openDestination(destinationSource: String, title: String) {
        when {
            destinationSource.startsWith(HTTP_PREFIX) ->
                listener.openWebViewActivity(title, destinationSource, false)
            destinationSource.startsWith(COLLECTION_GID_PREFIX) ->
                listener.openProductsListActivity(destinationSource, CollectionViewSource.pdp_image_banner)
            else ->
                listener.openProductFromId(
                    RawIdHelper.toRawProductId(destinationSource),
                    null,
                    ProductViewSource.pdp_image_banner,
                    true
                )
        }
    }

    companion object {
        private const val HTTP_PREFIX = "http"
        private const val COLLECTION_GID_PREFIX = "gid://shopify/Collection/"
    }
}

/*
 * Binds an image-banner dashboard block into its layout. When the base class hands over a new
 * block, it wires the shared click handling, sizes and loads the image with Glide, and picks an
 * accessibility description from the block's destination. Impression logging reuses the same
 * analytics payload, built from the current block and adapter position.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardBannerBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

class DashboardBannerViewHolder(
  private val glideManager: RequestManager,
  val itemsClickListener: ItemsClickListener,
  parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_banner), ViewHolderImpression {
  private val binding: ItemDashboardBannerBinding = ItemDashboardBannerBinding.bind(itemView)

  override fun onBlockChange(block: DashboardBlock) {
    // Other block types are ignored, so the views keep whatever an earlier banner block put there.
    if (block !is DashboardBlock.ImageBannerBlock) {
      return
    }

    // Set click listener
    setupClick(
      itemsClickListener,
      CollectionViewSource.dashboard_image_banner,
      ProductViewSource.dashboard_image_banner,
      createBlockAnalytics(block),
      block.destination
    )

    // Fill image
    binding.image.apply {
      setMultiplier(block.multiplier)
      setImageScale()
      setUrlWithOwner(glideManager, block.imageSrc)
      // Only Collection destinations insert a value (the collection title) into the text; Route,
      // Static, null and any other destination fall through to the default description.
      contentDescription = when (val destination = block.destination) {
        is DashboardBlockDestination.Collection -> String.format(
          ResourceRepository.getString(R.string.dashboard_banner_collection_a11y),
          destination.collection.title
        )
        is DashboardBlockDestination.Product -> ResourceRepository.getString(R.string.dashboard_banner_product_a11y)
        is DashboardBlockDestination.Webpage -> ResourceRepository.getString(R.string.dashboard_banner_webpage_a11y)
        else -> ResourceRepository.getString(R.string.dashboard_image_banner_default_a11y)
      }
    }
  }

  /**
   * The index is the adapter position read when this runs, so the click payload built in
   * onBlockChange keeps the position from bind time, while impressions read it fresh. A missing
   * image URL is sent as an empty string.
   */
  private fun createBlockAnalytics(block: DashboardBlock.ImageBannerBlock): BlockAnalytics {
    return BlockAnalytics(
      name = block.name,
      destinationSource = block.destinationSource,
      index = this.adapterPosition.toString(),
      multiblockName = block.multiblockName,
      imageSrc = block.imageSrc ?: ""
    )
  }

  /**
   * Uses the block stored by the base class; nothing is logged before a block is set or when it is
   * not an image banner.
   */
  override fun logImpression() {
    (block as? DashboardBlock.ImageBannerBlock)?.let { imageBlock ->
      logViewEvent(imageBlock.destination, createBlockAnalytics(imageBlock))
    }
  }
}

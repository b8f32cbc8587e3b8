/*
 * Fills one carousel cell from a collection with its image. The image goes to the image view
 * through the shared request manager. The title goes to the item's content description and to one
 * of two text views, chosen on each bind by the overlays flag.
 */
package co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardCollectionsCarouselItemBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import com.bumptech.glide.RequestManager

/** One collection of a collections carousel: its image, with its title over the image ([overlays]) or below it. */
class DashboardCollectionsCarouselItemViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_dashboard_collections_carousel_item)) {

    private val binding = ItemDashboardCollectionsCarouselItemBinding.bind(itemView)

    fun setupView(collectionWithImage: BelvirexCollectionWithImage, overlays: Boolean) {
        val title = collectionWithImage.collection.displayTitle
        binding.collectionImage.setUrlWithOwner(glideManager, collectionWithImage.imageUrl)
        itemView.contentDescription = title

        // Each branch makes one title visible and hides the other, because holders are recycled. A
        // holder bound with overlays true and then rebound with false would otherwise show both
        // titles.
        if (overlays) {
            binding.overlayTitle.text = title
            binding.overlayTitle.visible()
            binding.collectionTitle.gone()
        } else {
            binding.collectionTitle.text = title
            binding.collectionTitle.visible()
            binding.overlayTitle.gone()
        }
    }
}

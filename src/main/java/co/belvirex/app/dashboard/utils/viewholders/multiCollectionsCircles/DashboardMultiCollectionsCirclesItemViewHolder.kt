/*
 * Fills one circle cell: the collection's image through the shared request manager, and its title
 * as both the text and the content description.
 */
package co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardMultiCollectionsCirclesItemBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import com.bumptech.glide.RequestManager

/** One circle of a multiple collections circles block: the collection's image and, unless hidden, its title. */
class DashboardMultiCollectionsCirclesItemViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_dashboard_multi_collections_circles_item)) {

    private val binding = ItemDashboardMultiCollectionsCirclesItemBinding.bind(itemView)

    fun setupView(collectionWithImage: BelvirexCollectionWithImage, hideTitles: Boolean) {
        val title = collectionWithImage.collection.displayTitle
        binding.collectionImage.setUrlWithOwner(glideManager, collectionWithImage.imageUrl)
        binding.collectionTitle.text = title
        // Visibility is set on every bind, not only when hiding, so a recycled holder does not
        // keep the state of its previous block.
        binding.collectionTitle.setVisible(!hideTitles)
        // The description stays the title even when the text is hidden, so screen readers still
        // name the collection.
        itemView.contentDescription = title
    }
}

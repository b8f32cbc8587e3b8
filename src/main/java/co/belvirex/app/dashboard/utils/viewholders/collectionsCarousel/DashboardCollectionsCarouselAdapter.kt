/*
 * Turns a list of collections with images into RecyclerView rows, each drawn by an item view
 * holder sharing one Glide request manager. Binding needs both the list and the block: the block
 * supplies overlays for drawing and a name for click analytics. Each click logs first and then
 * hands the collection to the click listener.
 */
package co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource

class DashboardCollectionsCarouselAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener
) : RecyclerView.Adapter<DashboardCollectionsCarouselItemViewHolder>() {

    var collectionsWithImages: List<BelvirexCollectionWithImage> = listOf()
        set(value) {
            field = value
            // Any new list redraws every row, with no diffing against the old one.
            notifyDataSetChanged()
        }

    var block: DashboardBlock.CollectionsCarouselBlock? = null

    private val analyticsHelper: AnalyticsInterface by lazy { createAnalyticsHelper() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardCollectionsCarouselItemViewHolder {
        return DashboardCollectionsCarouselItemViewHolder(glideManager, parent)
    }

    override fun getItemCount(): Int = collectionsWithImages.size

    override fun onBindViewHolder(holder: DashboardCollectionsCarouselItemViewHolder, position: Int) {
        // Without a block the row is left unbound, so assign the block before the list; setting
        // the list is what triggers the redraw.
        val block = block ?: return
        val item = collectionsWithImages[position]
        val collection = item.collection
        holder.setupView(item, block.overlays)
        holder.itemView.setSafeOnClickListener {
            analyticsHelper.logCollectionsCarouselCollectionClicked(block.name, collection)
            itemsClickListener.onCollectionClicked(collection, CollectionViewSource.dashboard_collections_carousel)
        }
    }
}

/*
 * Shows a list of collections, each with an image, as RecyclerView items and sends taps to
 * analytics and to a click listener. The caller sets block, then assigns collectionsWithImages.
 * Assigning the list rebinds every row. Each bind reads block twice: for whether titles are
 * hidden, and for the block name that analytics logs.
 */
package co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource
import org.koin.core.context.GlobalContext

class DashboardMultiCollectionsCirclesAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener
) : RecyclerView.Adapter<DashboardMultiCollectionsCirclesItemViewHolder>() {

    /**
     * Resolved from the global Koin container only on first access, so Koin must be started before
     * the first tap, not before the adapter is constructed.
     */
    private val analyticsHelper: AnalyticsInterface by lazy { GlobalContext.get().get<AnalyticsInterface>() }

    /**
     * May stay null; in that case clicks skip the analytics call but still reach
     * itemsClickListener.
     */
    var block: DashboardBlock.MultiCollectionBlock? = null
    var collectionsWithImages: List<BelvirexCollectionWithImage> = emptyList()
        set(value) {
            field = value
            // Only this setter triggers a refresh; block has no setter, so changing block alone
            // leaves rows already on screen bound with the old value.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardMultiCollectionsCirclesItemViewHolder {
        return DashboardMultiCollectionsCirclesItemViewHolder(glideManager, parent)
    }

    override fun getItemCount(): Int {
        return collectionsWithImages.size
    }

    override fun onBindViewHolder(holder: DashboardMultiCollectionsCirclesItemViewHolder, position: Int) {
        val item = collectionsWithImages[position]
        val collection = item.collection

        // block?.hideTitles is nullable, and orFalse turns a missing block into a Boolean before
        // passing it to the holder.
        holder.setupView(item, block?.hideTitles.orFalse())
        holder.itemView.setSafeOnClickListener {
            block?.let {
                analyticsHelper.logMultipleCollectionsCirclesCollectionClicked(it.name, collection)
            }
            // Every item reports the same view source constant, whichever block or position it
            // comes from.
            itemsClickListener.onCollectionClicked(collection, CollectionViewSource.dashboard_single_collection_circle)
        }
    }
}

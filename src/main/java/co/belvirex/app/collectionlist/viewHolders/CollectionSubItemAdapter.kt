/*
 * Adapts navigation sub items to a RecyclerView with an optional banner row on top. The banner
 * shows only when collectionSubItemsData.bannerUrl is non-blank. That one check drives the row
 * count, the view type of position 0 and the offset used to index collectionItems. Item clicks are
 * forwarded to itemsClickListener.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.collectionlist.enums.CollectionSubItemViewType
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

class CollectionSubItemAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: OnCollectionItemClickListener,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Recomputed on each read so it follows the current data. With a banner, row 1 binds
     * collectionItems[0]; without one, row 0 does.
     */
    private val positionOffset
        get() = if (showBanner()) 1 else 0

    var collectionSubItemsData: CollectionSubItemsData? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == CollectionSubItemViewType.HEADER.value) {
            CollectionSubItemHeaderViewHolder(glideManager, parent, themeV2Colors)
        } else {
            CollectionSubItemViewHolder(parent, themeV2Colors)
        }

    override fun getItemCount(): Int {
        // Null data gives 0 rows, and a banner URL with no items gives 1.
        return (collectionSubItemsData?.collectionItems?.size ?: 0).plus(if (showBanner()) 1 else 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than on the view type, so any other holder is
        // left unbound.
        when (holder) {
            is CollectionSubItemHeaderViewHolder -> holder.setupView(collectionSubItemsData?.bannerUrl)
            is CollectionSubItemViewHolder -> {
                collectionSubItemsData?.collectionItems?.getOrNull(position - positionOffset)?.let { collectionItem ->
                    holder.setupView(collectionItem)
                    holder.itemView.setSafeOnClickListener {
                        itemsClickListener.onCollectionItemClick(collectionItem)
                    }
                }
            }
            else -> {}
        }
    }

    override fun getItemViewType(position: Int) = if (position == 0 && showBanner()) {
        CollectionSubItemViewType.HEADER.value
    } else {
        CollectionSubItemViewType.ITEM.value
    }

    /**
     * Null data, a null URL or a blank URL all hide the banner.
     */
    private fun showBanner() = !collectionSubItemsData?.bannerUrl.isNullOrBlank()
}

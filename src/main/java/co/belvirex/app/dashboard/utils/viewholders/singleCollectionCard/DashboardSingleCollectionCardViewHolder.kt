/*
 * Shows a single collection card block: the title, plus a "view all" tap that opens the
 * collection. The block's products go to a card adapter, which is kept together with the
 * collection it was built for and rebuilt only when that collection changes.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCardBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.dashboard.utils.viewholders.setBlockVisible
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexCollection
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource

/**
 * Single collection card block: the collection's title over a snapping carousel of product cards, and a
 * "view all" link to the collection's product list.
 */
class DashboardSingleCollectionCardViewHolder(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_single_collection_card) {

    private val binding = ItemDashboardSingleCollectionCardBinding.bind(itemView)
    private var adapter: DashboardSingleCollectionCardAdapter? = null
    private var adapterCollection: BelvirexCollection? = null

    override fun onBlockChange(block: DashboardBlock) {
        if (block !is DashboardBlock.SingleCollectionCardBlock) return

        val collection = block.collection
        // Visibility is set before the null check. A block without a collection is hidden, while
        // the title, listener and adapter keep their previous values.
        itemView.setBlockVisible(collection != null && block.products.isNotEmpty())
        collection ?: return

        val context = itemView.context
        binding.collectionTitle.text = collection.displayTitle
        binding.collectionTitle.setTextColor(block.themesV2Colors.primaryTextColor(context))
        binding.viewAll.setTextColor(block.themesV2Colors.secondaryTextColor(context))
        // The listener is replaced on each bind, so it opens the collection of the current block.
        binding.viewAll.setSafeOnClickListener {
            itemsClickListener.onCollectionClicked(collection, CollectionViewSource.dashboard_single_collection_carousel)
        }

        // Reuse is decided by equality with the collection only. A new block name with the same
        // collection keeps the adapter built with the old name.
        val cardAdapter = adapter?.takeIf { adapterCollection == collection }
            ?: DashboardSingleCollectionCardAdapter(glideManager, itemsClickListener, block.name, collection).also {
                adapter = it
                adapterCollection = collection
                binding.recyclerView.adapter = it
            }
        cardAdapter.products = block.products
    }
}

/*
 * Feeds a RecyclerView with block-page items, choosing a view holder from each item's block type
 * and binding only custom-block items. View types are BlockTypeEnum ordinals that
 * onCreateViewHolder maps back to holders, and any other value gets the unknown holder. Window
 * attach and detach events are passed on to the impression monitor and to holders that listen for
 * them.
 */
package co.belvirex.app.blockspage.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.blockspage.BlockTypeEnum
import co.belvirex.app.blockspage.BlocksPageViewItem
import co.belvirex.app.blockspage.BlocksPageViewModel
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface

class BlocksPageAdapter(
    private val customBlockWebViewCache: CustomBlockWebViewCacheInterface,
    private val webChromeClientListener: WebChromeClientListener,
    private val viewHolderImpressionMonitor: ViewHolderImpressionMonitor,
    private val viewModel: BlocksPageViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each assignment redraws every row through notifyDataSetChanged with no diffing, so changes
     * show only when a new list is assigned.
     */
    var items: List<BlocksPageViewItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // Both this method and onCreateViewHolder use the ordinal, so a CUSTOM item gets the
        // custom holder.
        return items[position].viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BlockTypeEnum.CUSTOM.ordinal -> BlocksPageCustomBlockViewHolder(
                parent,
                webChromeClientListener,
                viewModel,
                customBlockWebViewCache
            )
            BlockTypeEnum.EMPTY.ordinal -> BlocksPageEmptyViewHolder(parent)
            else -> BlocksPageUnknownViewHolder(parent)
        }
    }

    /**
     * Empty and unknown holders get no binding, and a custom holder whose item is not a
     * CustomViewItem is not rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BlocksPageCustomBlockViewHolder)?.run {
            (items[position] as? BlocksPageViewItem.CustomViewItem)?.let { bindCustomBlockItem(it) }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The checks are independent, so a holder that implements both interfaces reaches the monitor
     * before attach() runs.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderImpression) { viewHolderImpressionMonitor.onViewAttachedToWindow(holder) }
        if (holder is AttachedToWindowListener) { holder.attach() }
    }

    /**
     * Mirrors the attach path, calling the monitor first and then detach().
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderImpression) { viewHolderImpressionMonitor.onViewDetachedFromWindow(holder) }
        if (holder is AttachedToWindowListener) { holder.detach() }
    }
}

package co.belvirex.commonui.adapters.ugc

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commondomain.models.ugc.UGCItem

/**
 * The list of user-generated content (photos with the products they show); the UGC feature supplies the view holders.
 */
abstract class BaseUGCAdapter : ListAdapter<UGCItem, RecyclerView.ViewHolder>(UGCItemDiffCallback) {

    private object UGCItemDiffCallback : DiffUtil.ItemCallback<UGCItem>() {
        override fun areItemsTheSame(oldItem: UGCItem, newItem: UGCItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: UGCItem, newItem: UGCItem): Boolean = oldItem == newItem
    }
}

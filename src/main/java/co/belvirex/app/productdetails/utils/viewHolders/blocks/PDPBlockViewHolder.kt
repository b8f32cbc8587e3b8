package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem

/**
 * Base view holder of the PDP blocks: inflates the block's layout into [parent] and keeps the
 * [viewItem] it is bound to.
 *
 * Subclasses pass the layout as `layoutRes =` or as `resId =` (or positionally); both names are
 * parameters of this one constructor.
 */
abstract class PDPBlockViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int = 0,
    @LayoutRes resId: Int = layoutRes
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        resId.also { require(it != 0) { "PDPBlockViewHolder needs a layout" } },
        parent,
        false
    )
) {

    val context: Context
        get() = itemView.context

    private var boundItem: PDPBlockViewItem? = null

    /** The block this holder shows, or null before the first bind. */
    val viewItem: PDPBlockViewItem?
        get() = boundItem

    fun setViewItem(item: PDPBlockViewItem?) {
        boundItem = item
        item?.let(::onItemChanged)
    }

    /** Binds the views to [block]; called on every full bind. */
    abstract fun onItemChanged(block: PDPBlockViewItem)
}

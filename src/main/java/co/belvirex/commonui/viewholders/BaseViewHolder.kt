package co.belvirex.commonui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that shows one item of type [T].
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Called again with other items as RecyclerView reuses the holder.
     */
    abstract fun bind(item: T)
}

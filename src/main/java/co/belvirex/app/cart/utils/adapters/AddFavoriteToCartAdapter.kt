/*
 * Lists AddFavoriteToCartViewItem rows in a RecyclerView. Each holder is built with the shared
 * Glide request manager and the listener, and is bound to its item by position. Assigning items
 * replaces the whole list and redraws every row.
 */
package co.belvirex.app.cart.utils.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.cart.utils.viewHolders.AddFavoriteToCartViewHolder
import com.bumptech.glide.RequestManager

/** The favourites of the add-favourites-to-cart screen, each marked when picked. */
class AddFavoriteToCartAdapter(
    private val glideManager: RequestManager,
    private val addFavoriteToCartListener: AddFavoriteToCartListener
) : RecyclerView.Adapter<AddFavoriteToCartViewHolder>() {

    /**
     * Every assignment, even of an equal list, triggers a full notifyDataSetChanged. Picking a
     * favourite therefore means assigning a new list.
     */
    var items: List<AddFavoriteToCartViewItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * There is a single view type, so every holder is of this one class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddFavoriteToCartViewHolder =
        AddFavoriteToCartViewHolder(glideManager, parent, addFavoriteToCartListener)

    override fun onBindViewHolder(holder: AddFavoriteToCartViewHolder, position: Int) {
        // Position comes from RecyclerView and is within 0 until items.size, because getItemCount
        // reads the same list.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}

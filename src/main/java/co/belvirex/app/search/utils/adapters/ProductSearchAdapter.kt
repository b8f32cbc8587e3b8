/*
 * Lists product search results, building each row with the shared Glide RequestManager and click
 * listener. Assigning products replaces the whole list and refreshes every row.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.search.utils.viewholders.ProductSearchViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager

class ProductSearchAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener
) : RecyclerView.Adapter<ProductSearchViewHolder>() {

    var products : List<ProductSearchItem> = emptyList()
        // Setter so that we can notifyDataSetChanged() every time this list updates.
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSearchViewHolder {
        return ProductSearchViewHolder(glideManager, parent, itemsClickListener)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductSearchViewHolder, position: Int) {
        // getOrNull gives the holder null instead of throwing if position falls outside products;
        // the holder's productSearchItem property does the actual rendering.
        holder.productSearchItem = products.getOrNull(position)
    }
}

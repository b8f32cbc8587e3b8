/*
 * Shows orders in a RecyclerView: assigning orders swaps the list and redraws all rows, and each
 * bind hands the order to its holder and routes row taps to the given listener.
 */
package co.belvirex.app.order.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.order.utils.llisteners.OnOrderClickListener
import co.belvirex.app.order.utils.viewHolders.OrderViewHolder
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.commerce.BelvirexOrder

class OrderAdapter(private val ordersClickListener: OnOrderClickListener): RecyclerView.Adapter<OrderViewHolder>() {

    var orders: List<BelvirexOrder> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder {

        return OrderViewHolder(parent)
    }

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {

        // An out-of-range position leaves the holder as it was instead of throwing.
        val order = orders.getOrNull(position)

        order?.let {


            holder.order = it

            // The tap handler is reset on each bind, so a recycled row reports the order it now
            // shows.
            holder.itemView.setSafeOnClickListener {
                ordersClickListener.onOrderClick(it)
            }
        }
    }
}

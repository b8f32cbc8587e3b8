/*
 * Shows province names in a RecyclerView, handing each name to a view holder that is built with
 * the shared click listener.
 */
package co.belvirex.app.address.utils.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.address.utils.listeners.ProvinceClickListener
import co.belvirex.app.address.utils.viewholders.ProvincesViewHolder

class ProvincesAdapter(
    private val listener: ProvinceClickListener
) : RecyclerView.Adapter<ProvincesViewHolder>() {

    /**
     * Setting a new list redraws every row at once; no per-item change is calculated.
     */
    var provinces: List<String> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvincesViewHolder =
        ProvincesViewHolder(parent, listener)

    override fun getItemCount(): Int = provinces.size

    override fun onBindViewHolder(holder: ProvincesViewHolder, position: Int) {
        // position stays within provinces because getItemCount reports that same list's size.
        holder.bind(provinces[position])
    }
}

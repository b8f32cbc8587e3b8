/*
 * Displays one province name per RecyclerView row and forwards taps on that row to a listener
 * along with the name.
 */
package co.belvirex.app.address.utils.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.address.R
import co.belvirex.app.address.databinding.ItemProvinceBinding
import co.belvirex.app.address.utils.listeners.ProvinceClickListener
import co.belvirex.commonandroid.extensions.view.inflate

class ProvincesViewHolder(parent: ViewGroup, private val listener: ProvinceClickListener, view: View = parent.inflate(R.layout.item_province)) : RecyclerView.ViewHolder(view) {

    private val binding = ItemProvinceBinding.bind(view)

    fun bind(province: String) = itemView.run {
        binding.provinceTextView.text = province

        // Each bind replaces the row's earlier click listener, so a recycled row reports only the
        // province it currently shows.
        setOnClickListener {
            listener.onProvinceClicked(province)
        }
    }
}

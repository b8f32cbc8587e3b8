/*
 * Shows SupportedCountry items in a RecyclerView list, diffing through
 * SmsCountryAdapterDiffCallback and binding each row with SmsOptInViewHolder. Assigning
 * countryDetails copies the list and submits it. Tapping a row reports its country to the
 * OnCountryClickListener, stores its position in rowIndex and redraws every row, so only the row
 * at rowIndex gets the selected background.
 */
package co.belvirex.app.smsoptin.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.belvirex.app.models.settings.integrations.attentive.SupportedCountry
import co.belvirex.app.smsoptin.R
import co.belvirex.app.smsoptin.utils.listeners.OnCountryClickListener
import co.belvirex.app.smsoptin.utils.viewHolders.SmsOptInViewHolder
import co.belvirex.app.utils.adapters.SmsCountryAdapterDiffCallback
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

class SmsCountryAdapter(private val countryClickListener: OnCountryClickListener) :
    ListAdapter<SupportedCountry, SmsOptInViewHolder>(
        SmsCountryAdapterDiffCallback()
    ) {
    /**
     * Starts at 0, so the first row shows as selected before any tap, and it is not reset when a
     * new list is assigned.
     */
    var rowIndex: Int = 0
    var countryDetails: List<SupportedCountry> = emptyList()
        set(value) {
            // A fresh list instance matters because submitList ignores a list identical to the one
            // already submitted.
            field = value.map { it } // Here we will make a copy of the list when assigning to the field
            submitList(field)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsOptInViewHolder =
        SmsOptInViewHolder(parent)

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: SmsOptInViewHolder, position: Int) {
        currentList.getOrNull(position)?.let { country ->
            holder.countryDetail = country
            holder.itemView.setSafeOnClickListener {
                countryClickListener.onCountrySelected(country)
                rowIndex = position
                // A full refresh rebinds every row, so the previously selected row loses its
                // highlight.
                notifyDataSetChanged()
            }
            // Selected row vs. unselected row background drawables
            if (rowIndex == position)
                holder.itemView.setBackgroundResource(R.drawable.smsoptin_row_selected_background)
            else
                holder.itemView.setBackgroundResource(R.drawable.smsoptin_row_unselected_background)
        }
    }

}

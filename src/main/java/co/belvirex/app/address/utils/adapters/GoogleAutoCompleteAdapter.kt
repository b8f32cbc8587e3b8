/*
 * Supplies rows for an autocomplete dropdown from a list of places that is set from outside,
 * colouring each row with theme colours as it is drawn. Assigning googlePlaces refreshes the
 * dropdown. The filter does not narrow the list by the typed text; it hands back the whole list,
 * so the caller decides which places appear. Count, item lookup and row binding all read
 * googlePlaces rather than the ArrayAdapter's own storage.
 */
package co.belvirex.app.address.utils.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import co.belvirex.app.address.R
import co.belvirex.app.address.databinding.ViewAutoCompleteItemBinding
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Adapter that shows a list of GooglePlaces in an auto complete view
 */
class GoogleAutoCompleteAdapter(
    context: Context,
    private val themeV2Colors: ThemeV2Colors
) :
    ArrayAdapter<GooglePlace>(context, android.R.layout.select_dialog_item), Filterable {

    /**
     * Only assigning a new list triggers notifyDataSetChanged; changing the existing list in place
     * does not.
     */
    var googlePlaces: ArrayList<GooglePlace> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val customFilter by lazy {
        object : Filter() {
            /**
             * The typed sequence is ignored, so the results always match the current list.
             */
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                return FilterResults().apply {
                    values = googlePlaces
                    count = googlePlaces.size
                }
            }

            override fun publishResults(c: CharSequence?, results: FilterResults?) {
                // With zero places the data set is marked invalid; with one or more it is only
                // redrawn.
                return if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getCount(): Int {
        return googlePlaces.size
    }

    override fun getItem(index: Int): GooglePlace? {
        // getOrNull returns null for an index past the end instead of throwing.
        return googlePlaces.getOrNull(index)
    }

    override fun getFilter(): Filter {
        return customFilter
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, oldView: View?, parent: ViewGroup): View {
        val view = oldView ?: parent.inflate(R.layout.view_auto_complete_item)
        val binding = ViewAutoCompleteItemBinding.bind(view)

        with(binding) {
            // If there is no place at this position, the recycled or newly inflated view is
            // returned as it is, with no text or colours set.
            val address = googlePlaces.getOrNull(position)?.address ?: return view

            autoCompleteLayout.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))

            streetAddressLabel.text = address.main
            streetAddressLabel.setTextColor(themeV2Colors.primaryTextColor(context))

            cityLabel.text = address.secondary
            cityLabel.setTextColor(themeV2Colors.secondaryTextColor(context))

            pinImageView.setColor(themeV2Colors.iconsSecondaryColor(context))
            autoCompleteDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        }

        return view
    }
}

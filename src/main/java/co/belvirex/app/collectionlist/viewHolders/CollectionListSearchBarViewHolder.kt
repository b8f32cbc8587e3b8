/*
 * Row holder that inflates the shared search bar layout. On bind it passes in the scanner and
 * photo search flags, a click callback routed to the listener, and a theme built from the given
 * colors.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemSearchBarBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.SearchBarListener
import co.belvirex.commonui.themes.SearchBarTheme

class CollectionListSearchBarViewHolder(parent: ViewGroup, private val listener: SearchBarListener) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_search_bar)) {

    /**
     * Created once per holder over the inflated itemView and reused on every bind.
     */
    private val binding: ItemSearchBarBinding = ItemSearchBarBinding.bind(itemView)

    fun bind(themeV2Colors: ThemeV2Colors, showBarcodeScanner: Boolean, showPhotoSearch: Boolean) {
        with(binding.searchBar) {
            showBarcode(showBarcodeScanner)
            showPhotoSearch(showPhotoSearch)

            setup(listener::onSearchBarClicked, searchBarTheme = SearchBarTheme(themeV2Colors))
        }
    }

}

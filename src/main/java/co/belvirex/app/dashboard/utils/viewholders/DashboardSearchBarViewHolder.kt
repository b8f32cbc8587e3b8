/*
 * Binds a search-bar dashboard block to the shared search bar layout. The block decides whether
 * the barcode and photo search buttons are shown. The bar gets a theme built from the block's
 * colors and a click callback that forwards to the SearchBarListener.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemSearchBarBinding
import co.belvirex.commonui.listeners.SearchBarListener
import co.belvirex.commonui.themes.SearchBarTheme

class DashboardSearchBarViewHolder(
    parent: ViewGroup,
    private val listener: SearchBarListener
) : DashboardBlockViewHolder(parent, R.layout.item_search_bar) {

    private val binding = ItemSearchBarBinding.bind(itemView)

    override fun onBlockChange(block: DashboardBlock) {
        // Other block types leave the bar untouched.
        if (block !is DashboardBlock.SearchBarBlock) return

        binding.searchBar.apply {
            showBarcode(block.showBarcodeScanner)
            showPhotoSearch(block.showPhotoSearch)
            setup(
                listener = { listener.onSearchBarClicked(it) },
                theme = SearchBarTheme(block.themesV2Colors)
            )
        }
    }
}

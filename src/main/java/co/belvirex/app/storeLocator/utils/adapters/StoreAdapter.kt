/*
 * Feeds a RecyclerView of store rows, handing each StoreViewHolder its store, display flags and
 * whether that store is the favorited or selected one. Any change to the stores, the hours flag,
 * the selection or the favorite redraws the whole list. showFavoriteIcon and the marker drawable
 * are fixed at construction and shared by every row.
 */
package co.belvirex.app.storeLocator.utils.adapters

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.storeLocator.utils.listeners.StoreClickListener
import co.belvirex.app.storeLocator.utils.viewHolders.StoreViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class StoreAdapter(
    private val listener: StoreClickListener,
    private val showFavoriteIcon: Boolean,
    @DrawableRes private val markerResId: Int,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.Adapter<StoreViewHolder>() {

    /**
     * Every setter in this class calls notifyDataSetChanged, so every visible row rebinds even for
     * a one-store change.
     */
    var showStoreHours: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var stores: List<StoreLocation> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedStore: StoreLocation? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var favoritedStore: StoreLocation? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): StoreViewHolder =
        StoreViewHolder(
            parent = parent,
            listener = listener,
            markerResId = markerResId,
            themeV2Colors = themeV2Colors
        )

    override fun getItemCount(): Int = stores.size

    override fun onBindViewHolder(viewHolder: StoreViewHolder, position: Int) {
        // getOrNull yields null for an out-of-range position, and the row then binds empty.
        val store = stores.getOrNull(position)
        // The non-null guards matter: a null favoritedStore compared with a null store would
        // otherwise count as a match and mark an empty row.
        viewHolder.bind(
            storeLocation = store,
            showFavoriteIcon = showFavoriteIcon,
            showStoreHours = showStoreHours,
            isFavoritedStore = favoritedStore != null && favoritedStore == store,
            isSelectedStore = selectedStore != null && selectedStore == store
        )
    }
}

/*
 * Adapts a list of collection items to a RecyclerView whose first row is always a search bar.
 * getItemViewType marks position 0 as the header, and onCreateViewHolder builds a search bar
 * holder or a collection holder from that type. onBindViewHolder subtracts offset from the
 * position to index collectionItems. Item clicks go to itemsClickListener, and the search bar gets
 * searchBarListener.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.enums.CollectionItemViewType
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.SearchBarListener
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.bumptech.glide.RequestManager

class CollectionListAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: OnCollectionItemClickListener,
    private val searchBarListener: SearchBarListener,
    private val showBarcodeScanner: Boolean,
    private val showPhotoSearch: Boolean,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Number of rows before the first collection item, which is the search bar header.
     */
    private val offset = 1
    /**
     * Replacing the list redraws every row, header included, with no diffing.
     */
    var collectionItems = listOf<CollectionItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CollectionItemViewType.HEADER.value)
            CollectionListSearchBarViewHolder(parent, searchBarListener)
        else
            CollectionsItemViewHolder(glideManager, parent, themeV2Colors)

    /**
     * With 3 items the list shows 4 rows: the header plus each item.
     */
    override fun getItemCount(): Int = collectionItems.size + offset

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header takes its colors from the application's themes component, not from the
        // constructor's themeV2Colors. For other rows, position 2 reads collectionItems[1]. A
        // position past the list gives null from getOrNull, and a holder of another type gives
        // null from the cast.
        if (getItemViewType(position) == CollectionItemViewType.HEADER.value)
            (holder as? CollectionListSearchBarViewHolder)?.bind(
                BelvirexBaseApplication.getInstance().themesComponent.getThemeV2Colors(),
                showBarcodeScanner,
                showPhotoSearch
            )
        else
            safeLet(collectionItems.getOrNull(position - offset), holder as? CollectionsItemViewHolder) { unwrappedCollectionItem, unwrappedHolder ->
                unwrappedHolder.setupView(unwrappedCollectionItem)
                // The listener is set again on each bind, so a recycled row reports the item it
                // currently shows.
                unwrappedHolder.itemView.setSafeOnClickListener {
                    itemsClickListener.onCollectionItemClick(unwrappedCollectionItem)
                }
            }
    }

    override fun getItemViewType(position: Int): Int =
        if (position == 0) CollectionItemViewType.HEADER.value else CollectionItemViewType.ITEM.value
}

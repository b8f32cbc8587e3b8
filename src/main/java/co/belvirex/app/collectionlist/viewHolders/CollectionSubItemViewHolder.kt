/*
 * Renders one sub-item row of a collection list: setupView writes the item's title and colours the
 * title, arrow icon and divider from the theme, resolving each colour against the row's own
 * context.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.R
import co.belvirex.app.collectionlist.databinding.ItemSubItemCollectionBinding
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class CollectionSubItemViewHolder(
    parent: ViewGroup,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_sub_item_collection)
) {
    private val binding = ItemSubItemCollectionBinding.bind(itemView)
    /**
     * All three colours are set again on every call, so a recycled row takes the current theme's
     * colours rather than keeping those from an earlier binding.
     */
    fun setupView(collectionItem: CollectionItem) {
        binding.apply {
            itemTitle.run {
                text = collectionItem.title
                setTextColor(themeV2Colors.primaryTextColor(root.context))
            }

            arrowImage.setColor(themeV2Colors.iconsSecondaryColor(root.context))

            divider.setBackgroundColor(themeV2Colors.dividingLinesColor(root.context))
        }
    }
}

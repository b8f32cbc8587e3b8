/*
 * Renders the header row of a collection's sub-item list. The row is inflated and bound once;
 * setupView then themes the image card, colours the divider and loads the given image through the
 * shared Glide manager.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.collectionlist.R
import co.belvirex.app.collectionlist.databinding.ItemSubItemHeaderCollectionBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyModalTheme
import com.bumptech.glide.RequestManager

class CollectionSubItemHeaderViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup,
    private val themeV2Colors: ThemeV2Colors
): RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_sub_item_header_collection)
) {
    /**
     * Bound once at construction, so each later setupView call on a recycled holder reuses the
     * same view references.
     */
    private val binding = ItemSubItemHeaderCollectionBinding.bind(itemView)

    fun setupView(imageUrl: String?) {
        with(binding) {
            collectionImageCard.run {
                applyModalTheme(themeV2Colors)
            }

            collectionImageView.setUrlWithOwner(glideManager, imageUrl, null)

            divider.setBackgroundColor(themeV2Colors.dividingLinesColor(root.context))
        }
    }
}

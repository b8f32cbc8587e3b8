/*
 * Renders a top-level collection tile. setupView themes the image card and sets the title, then
 * picks one of two layouts: the navigation image when the item has a non-blank navigation URL, or
 * the product image card otherwise. Each branch sets both image views' visibility and the title
 * background, so a recycled tile doesn't keep the other branch's look.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.R
import co.belvirex.app.collectionlist.databinding.ItemCollectionBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyModalTheme
import co.belvirex.commonui.utils.DrawableHelpers
import co.belvirex.utilities.extensions.kotlin.orTrue
import com.bumptech.glide.RequestManager

class CollectionsItemViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_collection)
) {
    private val binding = ItemCollectionBinding.bind(itemView)

    fun setupView(collectionItem: CollectionItem) {
        with(binding) {
            val context = root.context
            collectionImageCard.run {
                applyModalTheme(themeV2Colors)
            }

            itemTitle.run {
                text = collectionItem.title
                // The title is shown by default when there is no navigation item or no showTitle
                // flag.
                setVisible(collectionItem.navigationItem?.showTitle.orTrue())
                setTextColor(themeV2Colors.primaryTextColor(context))
            }

            // The == true check sends a null navigation item, a null URL and a blank URL alike to
            // the product-image branch.
            if (collectionItem.navigationItem?.imageUrl?.isNotBlank() == true) {
                productImageCard.gone()
                collectionImageView.visible()
                collectionImageView.setUrlWithOwner(glideManager, collectionItem.navigationItem?.imageUrl, null)
                itemTitle.background = DrawableHelpers.createBorderedDrawable(context, themeV2Colors.inputBackgroundColor(context), themeV2Colors.inputBackgroundColor(context))
            } else {
                productImageCard.visible()
                collectionImageView.gone()
                collectionItem.productImageUrl?.let {
                    productImage.setUrlWithOwner(glideManager, it)
                }
                // With no product URL, the Glide request on the recycled view is cleared and its
                // drawable removed, so the previous item's image doesn't stay on screen.
                if (collectionItem.productImageUrl == null) {
                    glideManager.clear(productImage)
                    productImage.setImageDrawable(null)
                }
                // Unlike the navigation branch, whose border matches the fill, this border uses
                // the dividing-line colour.
                itemTitle.background = DrawableHelpers.createBorderedDrawable(context, themeV2Colors.inputBackgroundColor(context), themeV2Colors.dividingLinesColor(context))
            }
        }
    }
}

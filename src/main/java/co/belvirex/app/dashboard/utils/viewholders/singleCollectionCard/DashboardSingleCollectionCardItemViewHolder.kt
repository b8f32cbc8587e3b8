/*
 * A product card view holder that inflates the single-collection card layout by default. It passes
 * that layout to ProductViewHolder with the in-stock indicator and wishlist turned on, along with
 * the collection's plus-size and metafield settings. Its own work is to return the layout's child
 * views keyed by name, through the overridden getViewsList.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCardItemBinding
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.commonandroid.extensions.view.inflate
import com.bumptech.glide.RequestManager

class DashboardSingleCollectionCardItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    filterPlusSizeImages: Boolean,
    view: View = parent.inflate(R.layout.item_dashboard_single_collection_card_item),
    collectionImageTagMetafield: String?,
    collectionLowestCostMetafield: Boolean
) : ProductViewHolder(
    glideManager = glideManager,
    inflatedView = view,
    filterPlusSizeImages = filterPlusSizeImages,
    showInStockIndicator = true,
    showWishlist = true,
    defaultColorVariantCollectionMetafield = collectionImageTagMetafield,
    lowestCostVariantCollectionMetafield = collectionLowestCostMetafield,
) {
    /**
     * Built from itemView, so the layout must contain every id referenced below; ViewBinding's
     * bind throws if a required view is missing.
     */
    private val binding = ItemDashboardSingleCollectionCardItemBinding.bind(itemView)

    /**
     * Returns 15 entries; the keys are plain string literals, so the compiler won't catch a
     * misspelled or missing key.
     */
    override fun getViewsList(): Map<String, View> {
        return mapOf(
            "itemPrice" to binding.itemPrice,
            "itemComparePrice" to binding.itemComparePrice,
            "itemName" to binding.itemName,
            "image" to binding.image,
            "soldOut" to binding.soldOut,
            "promoBannerImageOverlay" to binding.promoBannerImageOverlay,
            "badgeBelow" to binding.badgeBelow,
            "badgeBelowIcon" to binding.badgeBelowIcon,
            "badgeBelowTitle" to binding.badgeBelowTitle,
            "badgeBottom" to binding.badgeBottom,
            "badgeBottomIcon" to binding.badgeBottomIcon,
            "badgeBottomTitle" to binding.badgeBottomTitle,
            "badgeTop" to binding.badgeTop,
            "badgeTopIcon" to binding.badgeTopIcon,
            "badgeTopTitle" to binding.badgeTopTitle
        )
    }
}

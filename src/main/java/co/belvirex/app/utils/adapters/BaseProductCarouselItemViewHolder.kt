/*
 * A product card for horizontal carousels that inflates the grid item layout and hands its views,
 * keyed by role, to ProductViewHolder, which fills them from the product. It calls the secondary
 * constructor with the in-stock indicator on and the wishlist off. This class itself only sets the
 * card's width as a share of the parent or screen, and whether the image fills the card.
 */
package co.belvirex.app.utils.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemProductsGridBinding
import com.bumptech.glide.RequestManager

/**
 * A product card of a horizontal carousel (home blocks, recommendations): a fixed share of the screen's width
 * ([DASHBOARD_WIDTH_RATIO] on the home screen, [DEFAULT_WIDTH_RATIO] elsewhere), the image filling the card when
 * [imageFill].
 */
open class BaseProductCarouselItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    imageFill: Boolean = false,
    filterPlusSizeImages: Boolean = false,
    isDashboard: Boolean = false,
    collectionImageTagMetafield: String? = null,
    collectionLowestCostMetafield: Boolean = false,
    private val binding: ItemProductsGridBinding = ItemProductsGridBinding.bind(parent.inflate(R.layout.item_products_grid))
) : ProductViewHolder(
    glideManager = glideManager,
    inflatedView = binding.root,
    filterPlusSizeImages = filterPlusSizeImages,
    showInStockIndicator = true,
    showWishlist = false,
    defaultColorVariantCollectionMetafield = collectionImageTagMetafield,
    lowestCostVariantCollectionMetafield = collectionLowestCostMetafield
) {

    /** The product's name. */
    val itemName: TextView
        get() = binding.itemName

    init {
        // The home screen shows 40% of the width per card, other carousels 45%.
        val ratio = if (isDashboard) DASHBOARD_WIDTH_RATIO else DEFAULT_WIDTH_RATIO
        // The parent's width is 0 before layout, so the screen width is used instead; for example,
        // 1080 px gives 432 px on the dashboard and 486 px elsewhere.
        val parentWidth = parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels
        // Keeps the existing layout params type when there is one; otherwise it creates params
        // whose height wraps the content.
        itemView.layoutParams = (itemView.layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
            .apply { width = (parentWidth * ratio).toInt() }
        // Set after the super constructor, which passes scaleToFillX as false on the
        // secondary-constructor path.
        scaleToFillX = imageFill
    }

    /**
     * The keys must match the role names ProductViewHolder looks up; a view missing from this map
     * is never filled.
     */
    override fun getViewsList(): Map<String, View?> = mapOf(
        "itemPrice" to binding.itemPrices.itemPrice,
        "itemComparePrice" to binding.itemPrices.itemComparePrice,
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

    private companion object {
        const val DASHBOARD_WIDTH_RATIO = 0.4f
        const val DEFAULT_WIDTH_RATIO = 0.45f
    }
}

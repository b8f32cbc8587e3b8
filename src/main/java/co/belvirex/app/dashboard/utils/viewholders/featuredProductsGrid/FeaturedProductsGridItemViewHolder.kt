/*
 * Binds a products-grid layout for the base ProductViewHolder, which receives the Glide manager,
 * the collection's image tag and lowest-cost metafields, and an add-to-cart setting.
 * setupProductView lets the base draw the product and then remembers it. A click listener set once
 * at construction logs analytics and opens whichever product was last set up.
 */
package co.belvirex.app.dashboard.utils.viewholders.featuredProductsGrid

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemProductsGridBinding
import co.belvirex.datamodel.helpers.RawIdHelper
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

/**
 * Base class for the products grid RecyclerView item view holders.
 * Can be inherited for extra functionality if needed.
 */
open class FeaturedProductsGridItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private var blockName: String,
    private val itemsClickListener: ItemsClickListener? = null,
    view: View = parent.inflate(R.layout.item_products_grid),
    collectionImageTagMetafield: String?,
    collectionLowestCostMetafield: Boolean
) : ProductViewHolder(
    glideManager = glideManager,
    containerView = view,
    showAddToCart = true,
    scaleToFillX = true,
    imageTagMetafieldKey = collectionImageTagMetafield,
    collectionLowestCostMetafield = collectionLowestCostMetafield
) {

    /**
     * Bound to the same view passed to the base as its container, so both work on one view tree.
     */
    private val binding: ItemProductsGridBinding = ItemProductsGridBinding.bind(view)
    /**
     * Null until the first setupProductView, so clicks before then do nothing.
     */
    var product: Storefront.Product? = null

    private val analyticsHelper: AnalyticsInterface by lazy { createAnalyticsHelper() }

    /**
     * Builds a new map on each call, pairing string keys with this layout's views for the base
     * class. The price views come from the nested item-prices binding.
     */
    override fun getViewsList(): Map<String, View?> = mutableMapOf(
        Pair("itemPrice", binding.itemPrices.itemPrice),
        Pair("itemComparePrice", binding.itemPrices.itemComparePrice),
        Pair("itemName", binding.itemName),
        Pair("image", binding.image),
        Pair("soldOut", binding.soldOut),
        Pair("promoBannerImageOverlay", binding.promoBannerImageOverlay),
        Pair("badgeBelow", binding.badgeBelow),
        Pair("badgeBelowIcon", binding.badgeBelowIcon),
        Pair("badgeBelowTitle", binding.badgeBelowTitle),
        Pair("badgeBottom", binding.badgeBottom),
        Pair("badgeBottomIcon", binding.badgeBottomIcon),
        Pair("badgeBottomTitle", binding.badgeBottomTitle),
        Pair("badgeTop", binding.badgeTop),
        Pair("badgeTopIcon", binding.badgeTopIcon),
        Pair("badgeTopTitle", binding.badgeTopTitle)
    )

    /**
     * FeaturedProductsGridAdapter also sets its own click handler on this itemView at every bind.
     * This one passes only the view source, without a collection or variant id.
     */
    init {
        itemView.setSafeOnClickListener {
            product?.let { item ->
                analyticsHelper.logFeaturedProductsGridProductClicked(
                    blockName = blockName,
                    productName = item.title,
                    productId = RawIdHelper.rawId(item)
                )
                itemsClickListener?.onProductClicked(
                    ProductWithIntentParams(
                        item,
                        viewSource = ProductViewSource.dashboard_featured_products
                    )
                )
            }
        }
    }

    override fun setupProductView(product: Storefront.Product) {
        super.setupProductView(product)
        // Stored after super returns, so a click uses the product most recently drawn.
        this.product = product
    }
}

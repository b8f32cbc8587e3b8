/*
 * Binds one product cell of the single-collection carousel. The base holder does the shared
 * product setup, configured here for dashboard use and with the collection's plus-size, image-tag
 * and lowest-cost settings. This class then rewrites the title as a vendor-aware name and tints it
 * with the theme's product title color.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup

import co.belvirex.app.utils.adapters.BaseProductCarouselItemViewHolder
import co.belvirex.app.utils.extensions.shopify.getProductNameWithVendor
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class DashboardSingleCollectionCarouselItemViewHolder(
    glideManager: RequestManager,
    private val parent: ViewGroup,
    private val isVendorEnabled: Boolean,
    imageFill: Boolean,
    filterPlusSizeImages: Boolean,
    collectionImageTagMetafield: String?,
    collectionLowestCostMetafield: Boolean,
    override val themeV2Colors: ThemeV2Colors
): BaseProductCarouselItemViewHolder(
    glideManager = glideManager,
    parent = parent,
    imageFill = imageFill,
    filterPlusSizeImages = filterPlusSizeImages,
    isDashboard = true,
    collectionImageTagMetafield = collectionImageTagMetafield,
    collectionLowestCostMetafield = collectionLowestCostMetafield
) {

    override fun setupProductView(product: Storefront.Product) {
        // This runs first so that the name text and color set below take precedence over anything
        // the base binding puts on itemName.
        super.setupProductView(product)
        itemName.text = product.getProductNameWithVendor(
            isVendorEnabled
        )
        itemName.setTextColor(themeV2Colors.productTitleColor(parent.context))
    }
}

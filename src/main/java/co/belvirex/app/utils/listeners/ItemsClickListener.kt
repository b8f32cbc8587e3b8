package co.belvirex.app.utils.listeners

import android.view.View
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/**
 * Told what the user taps in lists and home blocks. Only product taps must be handled; the other taps do nothing
 * unless the screen offers them.
 */
interface ItemsClickListener {

    fun onProductClicked(productWithIntentParams: ProductWithIntentParams)

    /** The quick-add button of a product card (in [collection], when shown in one). */
    fun onQuickAddClicked(product: Storefront.Product, collection: BelvirexCollection?) = Unit

    fun onCollectionClicked(collection: BelvirexCollection, source: CollectionViewSource) = Unit

    /** A block that points at a product by its raw id (not loaded yet). */
    fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) = Unit

    fun onWebPageClick(url: String) = Unit

    fun onRouteClicked(destination: Destination) = Unit

    /** A search entry point (a search bar block). */
    fun onSearchClicked(view: View) = Unit
}

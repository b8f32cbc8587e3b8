/*
 * Defines the callbacks through which product page blocks report user actions and state changes to
 * the page. They cover block state and scrolling, the cart and checkout, favourites, product
 * option switches, and opening other screens or dialogs. Block code holds an implementation and
 * calls it, and the implementation decides what each call does.
 */
package co.belvirex.app.productdetails.modules.details

import android.widget.ImageView
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.cart.AddToCartSource
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/**
 * What the PDP blocks (adapter, view holders, custom views) report to the product page;
 * implemented by [ProductDetailsViewModel].
 */
interface PDPStateListener {

    // Block state
    fun onStateChanged(action: PDPAction)
    fun onCountdownTimerFinished()
    fun scrollToTop(blockPosition: Int)
    fun scrollToBottom(blockPosition: Int)

    // Cart
    fun addToCartAttempt()
    fun openShopPayCheckout()
    fun notifyWhenAvailable()
    /**
     * Cart additions carry a CartAddSource and removals a CartUpdateSource, the same analytics
     * source types that quick add records.
     */
    fun addToCartFromCustomBlock(items: List<CustomBlockCartItem>, source: CartAddSource)
    fun removeCartItemsFromCustomBlock(items: List<CustomBlockCartItem>, source: CartUpdateSource)
    fun openCart(cartViewSource: CartViewSource)
    fun applyDiscount(discount: String)
    fun removeDiscounts()
    fun openGatedLoginDialog(addToCartSource: AddToCartSource)

    // Favorites
    fun addedToFavorite(isFavorite: Boolean)
    fun changeProductFavorite(newState: Boolean)
    fun openFavoriteLoginDialog()

    // Product options
    fun openColoredProduct(productOptionPosition: Int, productOptionValuePosition: Int)
    fun openSisterProduct(productOptionValuePosition: Int)

    // Navigation
    fun showToast(message: String, messageType: ToastType)
    fun openRoute(destination: Destination)
    /**
     * Unlike openProduct, which takes a loaded Storefront product, this takes only IDs; in both,
     * variantId may be null.
     */
    fun openProductFromId(
        productId: String,
        variantId: String?,
        productViewSource: ProductViewSource,
        newActivity: Boolean
    )
    fun openProduct(product: Storefront.Product, variantId: String?, source: ProductViewSource)
    fun openProductsListActivity(collectionGlobalId: String, source: CollectionViewSource)
    /**
     * Image URLs may be null here; the shared variant also passes the tapped ImageView for the
     * shared element transition.
     */
    fun openFullImageActivity(imageUrl: String?)
    fun openFullImageSharedActivity(imageView: ImageView, imageUrl: String?)
    /**
     * Both title and url are nullable; showPageTitle is passed through with them.
     */
    fun openWebViewActivity(title: String?, url: String?, showPageTitle: Boolean)
    fun openProductDescription(title: String, description: String)
    fun shareProduct(shareMessage: String)
    /**
     * Three video openings: by a source string, by a non-external source, and by a YouTube video
     * ID, the ID format that PlayerStateListener loads.
     */
    fun openVideoPlayer(source: String)
    fun openNonExternalProductVideoPlayer(source: String)
    fun openExternalProductVideoPlayer(youtubeVideoId: String)
    fun openReviews(productWithReviews: ProductWithReview)
    fun openWriteReview(rating: Float, product: Storefront.Product)
    fun openUGC(productRawId: String)
    fun openInstallmentPaymentDialog()
    fun shopSimilar(imageUrl: String)
}

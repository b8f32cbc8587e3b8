/*
 * The tab's blocks route user actions back through these callbacks: opening products and
 * collections, changing the cart and discounts, showing toasts and scrolling.
 */
package co.belvirex.app.dashboard.utils.listeners

import co.belvirex.app.dashboard.utils.sealeds.DashboardAction
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.ProductViewSource

/** Actions of the dashboard's blocks (custom blocks, recommendations) handled by the tab's view model. */
interface DashboardStateListener {
    fun onStateChanged(action: DashboardAction)

    /**
     * variantRawId may be null; the recommendations holder opens products with no variant.
     */
    fun openProduct(productRawId: String, variantRawId: String?, source: ProductViewSource)

    fun addToCart(items: List<CustomBlockCartItem>)

    fun removeFromCart(items: List<CustomBlockCartItem>)

    fun showToast(toast: String, toastType: ToastType)

    fun openCollection(collectionRawId: String)

    fun applyDiscount(discount: String)

    fun removeDiscounts()

    fun scrollToTop(blockPosition: Int)

    fun scrollToBottom(blockPosition: Int)
}

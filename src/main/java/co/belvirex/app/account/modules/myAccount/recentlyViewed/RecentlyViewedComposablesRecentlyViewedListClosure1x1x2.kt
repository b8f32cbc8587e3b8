/*
 * Binds one recently viewed entry to the shared click callback as the no-argument lambda an item's
 * click needs. A tap passes the stored context and the entry's product-with-variant id.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import android.content.Context
import co.belvirex.app.utils.pokos.ProductWithVariantId

// Opens the recently viewed product tapped
internal class RecentlyViewedComposablesRecentlyViewedListClosure1x1x2(
    private val onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    private val context: Context,
    private val recentlyViewed: RecentlyViewedProduct
) : () -> Unit {
    override fun invoke() {
        onRecentlyViewedProductClicked(context, recentlyViewed.productWithVariantId)
    }
}

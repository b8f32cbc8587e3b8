/*
 * Carries a Storefront product, its title as Spanned text, a ProductViewSource and the search
 * query string.
 */
package co.belvirex.app.search.utils.pokos

import android.text.Spanned
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

data class ProductSearchItem(
    val product: Storefront.Product,
    val titleWithSearchTermHighlighted: Spanned,
    val source: ProductViewSource,
    val searchQuery: String,
)

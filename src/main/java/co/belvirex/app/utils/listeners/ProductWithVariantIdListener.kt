package co.belvirex.app.utils.listeners

import co.belvirex.app.utils.pokos.ProductWithVariantId
import com.belvirex.tracker.events.ProductViewSource

/**
 * Told when the user taps a product shown with a given variant (recently viewed, recommendations).
 */
interface ProductWithVariantIdListener {
    fun onProductClicked(productWithVariantId: ProductWithVariantId, source: ProductViewSource)
}

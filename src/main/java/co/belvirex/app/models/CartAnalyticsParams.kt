package co.belvirex.app.models

import co.belvirex.commonui.pokos.ProductBadges
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType

/**
 * What analytics records when products are added to the cart: where from, the kind of change, the collection
 * they were shown in, their badges and the cart ([cartRawId], also given as [cartId]).
 */
class CartAnalyticsParams(
    val cartAddSource: CartAddSource,
    val cartAddType: CartAddType,
    val cartUpdateSource: CartUpdateSource,
    val cartUpdateType: CartUpdateType,
    val collectionRawId: String? = null,
    val collectionTitleId: String? = null,
    val badges: ProductBadges? = null,
    cartRawId: String? = null,
    cartId: String? = null
) {
    val cartRawId: String? = cartRawId ?: cartId
}

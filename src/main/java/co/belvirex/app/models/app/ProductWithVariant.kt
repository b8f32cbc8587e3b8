package co.belvirex.app.models.app

import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolderInterface
import com.shopify.buy3.Storefront

/**
 * A product of a product list with the variant to show, whether the shopper favorited it and, for products
 * not launched yet, the countdown to their launch.
 */
class ProductWithVariant(
    val product: Storefront.Product,
    val variant: Storefront.ProductVariant? = null,
    var isFavorite: Boolean = false,
    var countdownTimerStateHolder: CountdownTimerStateHolderInterface? = null
)
